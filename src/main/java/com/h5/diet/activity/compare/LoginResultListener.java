/*
 * Receiver callback for CompareMainActivity: when an event arrives and the application has no data
 * ready, it turns wuxing mode off and shows the target layout instead of the wuxing layout.
 */
package com.h5.diet.activity.compare;

import android.content.Intent;
import android.view.View;

import com.h5.diet.util.ReceiverManager;

class LoginResultListener implements ReceiverManager.ReceiverCallback {
	final CompareMainActivity activity;

	LoginResultListener(CompareMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(Intent intent) {
		if (!activity.application.isDataReady()) {// 没请求到环境配置
			activity.application.setWuxingMode(false);
			activity.showTargetTitle();
			activity.wuxingLayout.setVisibility(View.GONE);
			activity.targetLayout.setVisibility(View.VISIBLE);
		}
	}
}
