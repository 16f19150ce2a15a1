/*
 * Handles the MODIFY_INFO reply for the nickname screen. A failure shows the server text and keeps
 * the screen open. On success it writes activity.nickname into the application's cached user
 * details, sends family_main_refresh and user_detail_refresh, and finishes the activity.
 */
package com.h5.diet.activity.user;

import android.content.Context;

import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtils;

class UserNameSetHandler extends HttpHandler {
    final UserNameSetActivity activity;

    UserNameSetHandler(UserNameSetActivity usernamesetactivity, Context context) {
        super(context);
        activity = usernamesetactivity;
    }

    protected void succeed(Object obj) {
        activity.response = (RequestTask) obj;
        if(activity.response != null) {
            if(activity.response.commandType == CommandType.MODIFY_INFO) {
                // Only OK and TIMEOUT pass. Other states return before super.succeed, as do the
                // null-result and non-empty SysResVo cases below.
                if(activity.response.state != RequestTask.STATE_OK && activity.response.state != RequestTask.STATE_TIMEOUT) {
                    String s1 = (String)activity.response.result;
                    ToastUtils.showGravityToast(activity.context, (new StringBuilder()).append("\u4FEE\u6539\u6635\u79F0\u5931\u8D25\uFF1A").append(s1).toString(), 48);
                    return;
                }
                Object obj1 = activity.response.result;
                if(obj1 == null)
                    return;
                if((obj1 instanceof SysResVo)) {
                    SysResVo sysresvo = (SysResVo)obj1;
                    if(StringUtils.isNotEmpty(sysresvo.getResponseContent())) {
                        ToastUtils.showGravityToast(activity.context, (new StringBuilder()).append("\u4FEE\u6539\u6635\u79F0\u5931\u8D25\uFF1A").append(sysresvo.getResponseContent()).toString(), 48);
                        return;
                    }
                }
                // The app reference is filled from getApplication if the activity has not set it;
                // getUserDetailVo must then be non-null for the nickname write.
                if(activity.app == null)
                    activity.app = (EnjoyApplication)activity.getApplication();
                if(activity.app != null) {
                    activity.app.getUserDetailVo().setNickName(activity.nickname);
                    activity.mEventManager.sendEvent("family_main_refresh", null);
                    activity.mEventManager.sendEvent("user_detail_refresh", null);
                }
                // The activity finishes even when no app was found, in which case the cache write
                // and events are skipped.
                activity.finish();
            }
            super.succeed(obj);
        }
    }
}
