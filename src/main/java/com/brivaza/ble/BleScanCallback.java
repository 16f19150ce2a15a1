/*
 * Forwards each BLE scan result unchanged to the manager's current callback, which is read again
 * for every result; results arriving while that callback is null are dropped.
 */
package com.brivaza.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class BleScanCallback implements BluetoothAdapter.LeScanCallback {
	final BleManager manager;

	BleScanCallback(BleManager manager) {
		this.manager = manager;
	}

	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		if (this.manager.callback != null) {
			this.manager.callback.onLeScan(device, rssi, scanRecord);
		}
	}
}
