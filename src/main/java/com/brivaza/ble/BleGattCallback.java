package com.brivaza.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.brivaza.android.sdk.hs.bluetooth.handler.DeviceHandler;

class BleGattCallback extends BluetoothGattCallback {
	final BleManager manager;

	BleGattCallback(BleManager manager) {
		this.manager = manager;
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		this.manager.callback.onConnectionStateChange(gatt.getDevice(), status, newState);
		if (newState == 0) {
			this.manager.forget(gatt);
		}
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		if (status != BluetoothGatt.GATT_SUCCESS) {
			this.manager.callback.onServicesDiscovered(gatt.getDevice(), status);
			return;
		}
		DeviceHandler handler = this.manager.handlerOf(gatt.getDevice());
		BluetoothGattService service = handler == null ? null : gatt.getService(handler.getServiceUuid());
		if (service == null) {
			this.manager.callback.onServicesDiscovered(gatt.getDevice(), 0);
			return;
		}
		BluetoothGattCharacteristic notify = service.getCharacteristic(handler.getNotifyUuid());
		if (notify != null) {
			gatt.setCharacteristicNotification(notify, true);
		}
		this.manager.startInfoReads(gatt, handler);
	}

	@Override
	public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		this.manager.values.put(characteristic.getUuid(), characteristic.getValue() == null ? new byte[0] : characteristic.getValue());
		this.manager.callback.onCharacteristicRead(characteristic.getValue(), characteristic.getUuid(), status,
				status == BluetoothGatt.GATT_SUCCESS);
		this.manager.nextInfoRead(gatt);
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		this.manager.callback.onCharacteristicChanged(gatt.getDevice(), characteristic.getValue());
	}

	@Override
	public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
		this.manager.callback.onDescriptorRead(descriptor.getValue(), descriptor.getUuid(), status);
	}
}
