/*
 * Handles the reply to the head-image upload request for UserActivity. It stores the returned
 * RequestTask on the activity and shows a message if the upload failed. If it succeeded, it sends
 * the user_headimage_refresh event and then shows a message. Other command types are only stored
 * and passed to the base handler.
 */
package com.h5.diet.activity.user;

import android.content.Context;

import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserUploadVo;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtils;

class AvatarUploadHandler extends HttpHandler {
    final UserActivity activity;

    AvatarUploadHandler(UserActivity useractivity, Context context) {
        super(context);
        activity = useractivity;
    }

    protected void succeed(Object obj) {
        activity.command = (RequestTask) obj;
        // Only UPLOAD_USER_HEAD results are acted on. STATE_OK and STATE_TIMEOUT both count as
        // success, and any other state takes the message branch.
        if(activity.command != null && activity.command.commandType == CommandType.UPLOAD_USER_HEAD)
            if(activity.command.state != RequestTask.STATE_OK && activity.command.state != RequestTask.STATE_TIMEOUT) {
                // A null result or an empty string result shows the fixed text alone. A non-empty
                // string result is appended to that text after a colon.
                if(activity.command.result == null) {
                    ToastUtils.showToast(EnjoyApplication.getInstance().getApplicationContext(), "\u5934\u50CF\u4E0A\u4F20\u5931\u8D25!");
                } else {
                    String s = (String)activity.command.result;
                    if(StringUtils.isNotEmpty(s))
                        ToastUtils.showToast(EnjoyApplication.getInstance().getApplicationContext(), (new StringBuilder()).append("\u5934\u50CF\u4E0A\u4F20\u5931\u8D25:").append(s).toString());
                    else
                        ToastUtils.showToast(EnjoyApplication.getInstance().getApplicationContext(), "\u5934\u50CF\u4E0A\u4F20\u5931\u8D25!");
                }
            } else {
                if(activity.command.result != null) {
                    UserUploadVo useruploadvo = (UserUploadVo)activity.command.result;
                }
                activity.mEventManager.sendEvent("user_headimage_refresh", null);
                ToastUtils.showToast(EnjoyApplication.getInstance().getApplicationContext(), "\u5934\u50CF\u4E0A\u4F20\u6210\u529F\uFF01");
            }
        // This is reached for every non-null task of any type, including after a failure message.
        super.succeed(obj);
    }
}
