package com.brivaza.android.sdk.hs.bluetooth.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

// 12：连接扫描到的设备
class ConnectHandler extends Handler {
	final LPCBT43Service service;

	ConnectHandler(LPCBT43Service service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 12) {
			this.service.connect(this.service.connectedDevice, true);
		}
	}
}
