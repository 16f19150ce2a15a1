/*
 * Handles a bracelet-connected event. It marks the fragment as binding, refreshes the bind state,
 * swaps the target layout for the main layout, shows a success toast and asks listeners to show
 * the top bar.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.h5.diet.util.ReceiverManager;
import com.h5.diet.util.ToastUtils;

class BraceletConnectedListener implements ReceiverManager.ReceiverCallback {
	final MyBraceletFragment fragment;

	BraceletConnectedListener(MyBraceletFragment fragment) {
		this.fragment = fragment;
	}

	// 手环连接成功，显示主界面并提示
	@Override
	public void onEvent(Intent intent) {
		fragment.isBinding = true;
		fragment.checkIsbindBraceletView();
		fragment.braceletTargerLayout.setVisibility(View.GONE);
		fragment.braceletMainlayout.setVisibility(View.VISIBLE);

		ToastUtils.showToast(fragment.context, "手环连接成功");
		// The loading bar is shown one second later by ShowLoadingRunnable, which reaches the
		// fragment through this listener; the task is posted to the calling thread's looper.
		new Handler().postDelayed(new ShowLoadingRunnable(this), 1000);
		fragment.mEventManager.sendEvent("braselet_show_topbar", null);
	}
}
