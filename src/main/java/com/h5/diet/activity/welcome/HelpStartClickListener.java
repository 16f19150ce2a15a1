/*
 * Start button at the end of the help pages: with auto-login on it opens the main nav screen and
 * clears the stack above it; either way the help screen finishes.
 */
package com.h5.diet.activity.welcome;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.common.Common;

/**
 * 新手引导“开始”按钮：进入主界面
 */
class HelpStartClickListener implements View.OnClickListener {

	final NoviceHelpActivity activity;

	HelpStartClickListener(NoviceHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (Common.isAutoLogin) {
			activity.startActvity(activity.getApplicationContext(), NavBottomActivity.class,
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		activity.finish();
	}
}
