/*
 * When the event arrives, reads the avatar URL from the application object. A non-empty URL is
 * stored as the dialog's headUrl and loaded into headImg, with default_head_icon shown until it
 * loads. An empty URL leaves both unchanged.
 */
package com.h5.diet.view.popwindow.homedialog;

import android.content.Intent;
import android.text.TextUtils;

import com.h5.diet.R;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.util.ReceiverManager;

/** 头像上传完成: 记下地址并显示 */
class HeadRefreshReceiver implements ReceiverManager.ReceiverCallback {
	final AddUserInfoDialog dialog;

	HeadRefreshReceiver(AddUserInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onEvent(Intent intent) {
		String url = dialog.application.getAvatarUrl();
		if (!TextUtils.isEmpty(url)) {
			dialog.headUrl = url;
			AsynImageLoader.getInsatnce(dialog.getContext()).showImageAsyn(dialog.headImg, url, R.drawable.default_head_icon);
		}
	}
}
