/*
 * Dismisses the LoginDialog it was given whenever its view is clicked.
 */
package com.h5.diet.view.popwindow.homedialog;

import android.view.View;

/** 关闭登录框 */
class CloseClickListener implements View.OnClickListener {
	final LoginDialog dialog;

	CloseClickListener(LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
