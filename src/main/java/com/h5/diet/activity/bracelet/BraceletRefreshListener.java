/*
 * On a refresh event, hides the loading bar. When a BLE address is known, it reloads bracelet data
 * for that address and sends the home page a refresh event.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.h5.diet.util.ReceiverManager;

class BraceletRefreshListener implements ReceiverManager.ReceiverCallback {
	final MyBraceletFragment fragment;

	BraceletRefreshListener(MyBraceletFragment fragment) {
		this.fragment = fragment;
	}

	// 已有手环地址时刷新手环数据并通知首页刷新
	@Override
	public void onEvent(Intent intent) {
		fragment.loadingbar.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(fragment.mApplication.getBleAddress())) {
			// isBinding is set by BraceletConnectedListener, which has already run the bind check,
			// so the check is skipped once and the flag is cleared below.
			if (!fragment.isBinding) {
				fragment.checkIsbindBraceletView();
			}

			fragment.getBraceletData(fragment.mApplication.getBleAddress());
			fragment.mEventManager.sendEvent("home_page_refresh", null);
			fragment.isBinding = false;
		}
	}
}
