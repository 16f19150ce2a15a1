package com.brivaza.ble;

import com.brivaza.ble.callback.BleCallback;

public class BleCallbacks {

	public void register(BleManager manager, BleCallback callback) {
		manager.callback = callback;
	}
}
