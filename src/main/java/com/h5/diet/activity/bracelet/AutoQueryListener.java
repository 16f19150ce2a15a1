/*
 * Receiver callback that refreshes the fragment's bind view, requests data for the application's
 * stored BLE address, and then runs the fragment's bracelet query, in that order. The intent is
 * ignored.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;
import android.util.Log;

import com.h5.diet.util.ReceiverManager;

class AutoQueryListener implements ReceiverManager.ReceiverCallback {
	final MyBraceletFragment fragment;

	AutoQueryListener(MyBraceletFragment fragment) {
		this.fragment = fragment;
	}

	// 刷新绑定状态并查询手环数据
	@Override
	public void onEvent(Intent intent) {
		Log.e("braselet_auto_query_data", "braselet_auto_query_data");
		fragment.checkIsbindBraceletView();
		fragment.getBraceletData(fragment.mApplication.getBleAddress());
		fragment.queryBracelet();
	}
}
