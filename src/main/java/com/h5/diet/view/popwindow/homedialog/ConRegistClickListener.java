/*
 * The continue-registering choice in the exit prompt: a click only dismisses the ExitRegistDialog.
 */
package com.h5.diet.view.popwindow.homedialog;

import android.view.View;

/** 继续注册: 关闭退出提示 */
class ConRegistClickListener implements View.OnClickListener {
	final ExitRegistDialog dialog;

	ConRegistClickListener(ExitRegistDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
