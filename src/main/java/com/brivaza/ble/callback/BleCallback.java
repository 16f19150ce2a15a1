package com.brivaza.ble.callback;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

/**
 * Events from the BLE layer. Scan, connection, discovery and notification events name their
 * device; read results carry only the UUID.
 */
public interface BleCallback {

	void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord);

	void onConnectionStateChange(BluetoothDevice device, int status, int newState);

	// status: the GATT status when discovery failed; 0 when it succeeded but the device's service is missing
	void onServicesDiscovered(BluetoothDevice device, int status);

	void onCharacteristicChanged(BluetoothDevice device, byte[] data);

	/**
	 * success and status arrive as separate values, so a handler can check each one.
	 */
	void onCharacteristicRead(byte[] data, UUID uuid, int status, boolean success);

	void onDescriptorRead(byte[] data, UUID uuid, int status);
}
