package com.brivaza.android.sdk.hs.bluetooth.manager;

import android.content.Intent;
import android.os.IBinder;

import com.brivaza.ble.BleManager;

/**
 * 不依赖界面 Activity 的低功耗服务：蓝牙管理在服务自己的 Context 上创建，其余同 LPCBT43Service
 */
public class LPCBT422Service extends LPCBT43Service {
	private LPCBT422Binder binder = new LPCBT422Binder(this);

	@Override
	public void onCreate() {
		super.onCreate();
		this.bluetoothManager = new BleManager(this);
		this.bluetoothManager.callbacks.register(this.bluetoothManager, this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return this.binder;
	}
}
