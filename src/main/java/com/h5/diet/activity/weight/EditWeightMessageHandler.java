/*
 * Main-thread message handler for the weight editing screen: what 2 stores the connected scale's
 * deviceName from the message data, and what 4 calls retryWifiConnect.
 */
package com.h5.diet.activity.weight;

import android.os.Handler;
import android.os.Message;

class EditWeightMessageHandler extends Handler {
	final EditMyWeightActivity activity;

	EditWeightMessageHandler(EditMyWeightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:// hs5设备连接
			activity.scaleName = msg.getData().getString("deviceName");
			break;
		case 4:// 体重秤已连上wifi
			activity.retryWifiConnect();
			break;
		default:
			break;
		}
	}
}
