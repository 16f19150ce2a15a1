/*
 * Receiver callback that logs its event tag and then re-runs the fragment's bind-state check. The
 * intent's contents are never read.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;
import android.util.Log;

import com.h5.diet.util.ReceiverManager;

class AutoConnectListener implements ReceiverManager.ReceiverCallback {
	final MyBraceletFragment fragment;

	AutoConnectListener(MyBraceletFragment fragment) {
		this.fragment = fragment;
	}

	// 刷新绑定状态
	@Override
	public void onEvent(Intent intent) {
		Log.e("braselet_auto_connect", "braselet_auto_connect");
		fragment.checkIsbindBraceletView();
	}
}
