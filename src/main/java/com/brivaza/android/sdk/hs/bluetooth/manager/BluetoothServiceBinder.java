package com.brivaza.android.sdk.hs.bluetooth.manager;

import android.os.Binder;

import com.brivaza.android.sdk.hs.listener.StringListener;

public class BluetoothServiceBinder extends Binder {
	final BluetoothService service;

	public BluetoothServiceBinder(BluetoothService service) {
		this.service = service;
	}

	public BluetoothService getService() {
		return this.service;
	}

	public void setListener(StringListener listener) {
		this.service.listener = listener;
	}

	public void start() {
		this.service.running = true;
	}
}
