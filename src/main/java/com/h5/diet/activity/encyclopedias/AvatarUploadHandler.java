/*
 * Handles the reply to a user-avatar upload for the detail screen. On success or timeout it saves
 * any returned image URL to the app, sends a header-refresh event and shows a success toast. On
 * any other state it shows a failure toast, adding the server's message when there is one. Tasks
 * of other types go straight to the base handler.
 */
package com.h5.diet.activity.encyclopedias;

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

	private final EncyDetailActivity activity;

	AvatarUploadHandler(EncyDetailActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(final Object data) {
		// The task is stored on the shared activity field before any check, so even a null or
		// non-upload task overwrites it.
		activity.command = (RequestTask) data;
		// 头像上传更新
		if (activity.command != null
				&& activity.command.commandType == CommandType.UPLOAD_USER_HEAD) {
			// A timeout is treated the same as success here.
			if (activity.command.state == RequestTask.STATE_OK
					|| activity.command.state == RequestTask.STATE_TIMEOUT) {
				if (activity.command.result != null) {
					Object result = activity.command.result;
					if (result != null) {
						UserUploadVo vo = (UserUploadVo) result;
						// An empty URL leaves the saved avatar as it was, but the refresh event
						// and success toast still follow.
						if (!TextUtils.isEmpty(vo.getUrl())) {
							activity.app.setAvatarUrl(vo.getUrl());
						}
					}
				}

				// 开启头像刷新事件
				activity.mEventManager.sendEvent("regist_dialog_head_refresh", (Intent) null);

				ToastUtils.showToast(EnjoyApplication.getInstance()
						.getApplicationContext(), "头像上传成功！");
			} else {
				if (activity.command.result == null) {
					ToastUtils.showToast(EnjoyApplication.getInstance()
							.getApplicationContext(), "头像上传失败!");
				} else {
					// On failure the result is taken to be error text; a null or empty message
					// falls back to the generic failure toast.
					String msg = (String) activity.command.result;
					if (StringUtils.isNotEmpty(msg)) {
						ToastUtils.showToast(EnjoyApplication.getInstance()
								.getApplicationContext(), "头像上传失败:" + msg);
					} else {
						ToastUtils.showToast(EnjoyApplication.getInstance()
								.getApplicationContext(), "头像上传失败!");
					}
				}
			}
		}

		super.succeed(data);
	}
}
