/*
 * Handles the HTTP reply for an avatar upload started from NavBottomActivity. The reply is stored
 * in the activity's command field, and only a UPLOAD_USER_HEAD task is acted on. An OK or TIMEOUT
 * state counts as success: a non-empty URL from the UserUploadVo result becomes the app's avatar
 * URL, a head-refresh event is sent and a success toast is shown. Any other state shows a failure
 * toast, which includes the result string as the reason when that string is non-empty.
 */
package com.h5.diet.activity.nav;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserUploadVo;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtils;

class AvatarUploadHandler extends HttpHandler {
    final NavBottomActivity activity;

    AvatarUploadHandler(NavBottomActivity activity, Context context) {
        super(context);

        this.activity = activity;

    }

    /**
     * 处理完成
     * @param response
     */
    @Override
    protected void succeed(Object response) {
        // This overwrites the activity's command field, and every check below reads it back from
        // there.
        activity.command = (RequestTask) response;

        if ((activity.command != null)
                && (activity.command.commandType == CommandType.UPLOAD_USER_HEAD)) {
            // TIMEOUT takes the same path as OK, so a timed-out task still reports success.
            if ((activity.command.state == RequestTask.STATE_OK)
                    || (activity.command.state == RequestTask.STATE_TIMEOUT)) {

                UserUploadVo userUploadInfo;
                if (activity.command.result != null) {
                    Object headImg = activity.command.result;

                    if (headImg != null) {

                        userUploadInfo = (UserUploadVo) headImg;
                        if (!TextUtils.isEmpty(userUploadInfo.getUrl())) {
                            activity.app.setAvatarUrl(userUploadInfo
                                    .getUrl());
                        }
                    }
                }
                // The refresh event and the success toast run even when the result was null or the
                // URL was empty, so no avatar URL is stored in those cases.
                activity.mEventManager.sendEvent(
                        "regist_dialog_head_refresh", (Intent) null);
                ToastUtils
                        .showToast(
                                EnjoyApplication.getInstance()
                                        .getApplicationContext(),
                                "头像上传成功！");

            } else if (activity.command.result == null) {
                ToastUtils
                        .showToast(
                                EnjoyApplication.getInstance()
                                        .getApplicationContext(),
                                "头像上传失败!");

            } else {
                // Here the result is non-null and is cast to String; a result of another type
                // would throw ClassCastException.
                Object loginInfo = activity.command.result;

                if (loginInfo != null) {

                    String msg = (String) loginInfo;
                    if (StringUtils.isNotEmpty(msg)) {
                        ToastUtils
                                .showToast(
                                        EnjoyApplication.getInstance()
                                                .getApplicationContext(),
                                        "头像上传失败:" + msg);
                    } else {
                        ToastUtils
                                .showToast(
                                        EnjoyApplication.getInstance()
                                                .getApplicationContext(),
                                        "头像上传失败!");
                    }

                } else {
                    ToastUtils.showToast(EnjoyApplication
                            .getInstance().getApplicationContext(),
                            "头像上传失败!");
                }

            }

        }

        // The base handler runs for every response, including null responses and other command
        // types.
        super.succeed(response);
    }

}
