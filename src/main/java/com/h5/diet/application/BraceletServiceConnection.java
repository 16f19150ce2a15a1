/*
 * Handles the binding that EnjoyApplication.onCreate starts when a bracelet address is stored. On
 * connect, the binder yields the BLE service; if initialize succeeds, the service is published in
 * the static EnjoyApplication.bluetoothService and told to connect to the stored address. If
 * initialize fails, neither step happens. On disconnect, the static reference is cleared.
 */
package com.h5.diet.application;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.h5.diet.service.BluetoothLeService;

/**
 * 启动时已绑定手环：服务连上后连接手环
 */
class BraceletServiceConnection implements ServiceConnection {
	final EnjoyApplication application;

	BraceletServiceConnection(EnjoyApplication application) {
		this.application = application;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		BluetoothLeService bluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
		if (bluetoothLeService.initialize()) {
			EnjoyApplication.bluetoothService = bluetoothLeService;
			bluetoothLeService.connect(application.getBleAddress());
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		EnjoyApplication.bluetoothService = null;
	}
}
