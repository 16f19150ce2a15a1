/*
 * Receiver callback that re-runs checkIsbindBraceletView on the owning fragment. The intent's
 * contents are never read.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class CheckBindListener implements ReceiverManager.ReceiverCallback {
	final MyBraceletFragment fragment;

	CheckBindListener(MyBraceletFragment fragment) {
		this.fragment = fragment;
	}

	// 刷新绑定状态
	@Override
	public void onEvent(Intent intent) {
		fragment.checkIsbindBraceletView();

	}
}
