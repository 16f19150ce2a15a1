package com.brivaza.android.sdk.hs.bluetooth.manager;

import android.bluetooth.BluetoothDevice;

import com.brivaza.android.sdk.hs.bluetooth.handler.DeviceHandler;

// 设备信息读完、数据、连接状态，转给 BluetoothSession 的监听者
class ServiceCallback implements LpcbtCallback {
	final LPCBT43Service service;

	ServiceCallback(LPCBT43Service service) {
		this.service = service;
	}

	@Override
	public void onInfoComplete(IDPS idps) {
		this.service.session.isConnecting = false;
		this.service.session.stateListener.onStateChanged(this.service.connectedDevice, 2);
	}

	@Override
	public void onDataReceived(String address, String data, DeviceHandler handler) {
		this.service.session.stateListener.onData(address, data);
	}

	@Override
	public void onConnectionChanged(boolean isConnected, BluetoothDevice device) {
		this.service.session.stateListener.onStateChanged(device, isConnected ? 2 : 0);
	}
}
