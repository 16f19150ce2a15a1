/*
 * Closes the update dialog and then finishes the loading activity; the body is the same as
 * ForcedExitListener's.
 */
package com.h5.diet.activity.welcome;

import android.view.View;

/**
 * 强制更新时取消：退出应用
 */
class ExitOnCancelListener implements View.OnClickListener {

	final LoadingActivity activity;

	ExitOnCancelListener(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissDefineDialog();
		activity.finish();
	}
}
