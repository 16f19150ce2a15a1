/*
 * Forwards incoming bracelet-data intents to the fragment only when the application holds a
 * non-empty BLE address; otherwise the intent is dropped.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;
import android.text.TextUtils;

import com.h5.diet.util.ReceiverManager;

/**
 * 数据接收
 */
class BraceletDataListener implements ReceiverManager.ReceiverCallback {
	final MyBraceletFragment fragment;

	BraceletDataListener(MyBraceletFragment fragment) {
		this.fragment = fragment;
	}

	// 已有手环地址时处理收到的手环数据
	@Override
	public void onEvent(Intent intent) {
		if (!TextUtils.isEmpty(fragment.mApplication.getBleAddress())) {
			fragment.handleBraceletData(intent);
		}
	}
}
