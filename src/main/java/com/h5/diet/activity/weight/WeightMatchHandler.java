/*
 * Main-thread handler that switches WeightActivity's buttons by scale connection state: 1 shows
 * the scale-save and hand-write buttons and hides add-history, and 2 reverses that.
 */
package com.h5.diet.activity.weight;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 体重秤连接状态（1 已连接，2 断开）
 */
class WeightMatchHandler extends Handler {
	final WeightActivity activity;

	WeightMatchHandler(WeightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive before the buttons are bound are dropped.
		if (activity.saveHistoryScaleBtn == null) {
			return;
		}
		switch (msg.what) {
		case 1:
			activity.saveHistoryScaleBtn.setVisibility(View.VISIBLE);
			activity.handWriteButton.setVisibility(View.VISIBLE);
			activity.addHistoryBtn.setVisibility(View.GONE);
			break;
		case 2:
			activity.saveHistoryScaleBtn.setVisibility(View.GONE);
			activity.handWriteButton.setVisibility(View.GONE);
			activity.addHistoryBtn.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
}
