/*
 * Handles the HTTP result of an avatar upload for BraceletMainActivity by storing the returned
 * RequestTask in the activity's shared command field. For UPLOAD_USER_HEAD tasks it shows a
 * success or failure toast. On success it also saves any non-empty returned URL into the
 * application and sends the "regist_dialog_head_refresh" event so listeners can redraw the head
 * image. Tasks of other types go straight to the base handler.
 */
package com.h5.diet.activity.bracelet;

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
    /**
     * Host activity whose command, mApplication and mEventManager fields succeed reads and writes.
     */
    final BraceletMainActivity activity;

    AvatarUploadHandler(BraceletMainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void succeed(Object object) {
        // The activity's command is replaced on every callback, including for tasks that are not
        // uploads.
        activity.command = (RequestTask) object;
        if (activity.command != null && activity.command.commandType == CommandType.UPLOAD_USER_HEAD) {
            // STATE_TIMEOUT counts as success, the same as STATE_OK; the success toast shows even
            // when the result is null or its URL is empty.
            if (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT) {
                if (activity.command.result != null) {
                    Object response = activity.command.result;
                    if (response != null) {
                        UserUploadVo result = (UserUploadVo) response;
                        if (!TextUtils.isEmpty(result.getUrl())) {
                            activity.mApplication.setAvatarUrl(result.getUrl());
                        }
                    }
                }
                String txt = "头像上传成功！";
                activity.mEventManager.sendEvent("regist_dialog_head_refresh", (Intent) null);
                ToastUtils.showToast(EnjoyApplication.getInstance().getApplicationContext(), txt);
            } else {
                if (activity.command.result == null) {
                    String msg = "头像上传失败!";
                    ToastUtils.showToast(EnjoyApplication.getInstance().getApplicationContext(), msg);
                } else {
                    // On failure the result is cast to String and appended to the toast; an empty
                    // message falls back to the generic failure text.
                    String msg = (String) activity.command.result;
                    if (StringUtils.isNotEmpty(msg)) {
                        ToastUtils.showToast(EnjoyApplication.getInstance().getApplicationContext(), "头像上传失败:"
                                + msg);

                    } else {
                        String m = "头像上传失败!";
                        ToastUtils.showToast(EnjoyApplication.getInstance().getApplicationContext(), m);
                    }
                }
            }
        }
        // Runs last for every task, including a null one.
        super.succeed(object);
    }
}
