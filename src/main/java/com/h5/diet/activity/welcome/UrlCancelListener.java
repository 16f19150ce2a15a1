/*
 * Makes the same two calls as CancelUpdateListener, dismissing the dialog and then calling
 * enterApp, for the dialog it is attached to.
 */
package com.h5.diet.activity.welcome;

import android.view.View;

/**
 * 暂不更新：关闭对话框并进入应用
 */
class UrlCancelListener implements View.OnClickListener {

	final LoadingActivity activity;

	UrlCancelListener(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissDefineDialog();
		activity.enterApp();
	}
}
