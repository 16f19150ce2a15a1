/*
 * Receiver callback that hides the loading bar and the target layout, shows the bracelet main
 * layout, and then re-runs the fragment's bind check. The intent's contents are never read.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;
import android.view.View;

import com.h5.diet.util.ReceiverManager;

class ShowMainLayoutListener implements ReceiverManager.ReceiverCallback {
	final MyBraceletFragment fragment;

	ShowMainLayoutListener(MyBraceletFragment fragment) {
		this.fragment = fragment;
	}

	// 隐藏加载条和目标布局，显示主界面并刷新绑定状态
	@Override
	public void onEvent(Intent intent) {
		fragment.loadingbar.setVisibility(View.GONE);
		fragment.braceletTargerLayout.setVisibility(View.GONE);

		fragment.braceletMainlayout.setVisibility(View.VISIBLE);
		fragment.checkIsbindBraceletView();

	}
}
