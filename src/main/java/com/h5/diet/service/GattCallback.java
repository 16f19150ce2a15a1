/*
 * Passes GATT events to BluetoothLeService: a new connection starts service discovery, discovery
 * on the bound bracelet sends the refresh and data-query events, each notification goes to
 * handleFrame, and a drop is reported and, unless reconnecting is disabled, followed by
 * reconnecting to the same bound address.
 */
package com.h5.diet.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;

import com.h5.diet.application.EnjoyApplication;

class GattCallback extends BluetoothGattCallback {
	final BluetoothLeService service;

	GattCallback(BluetoothLeService service) {
		this.service = service;
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			service.broadcastUpdate(BluetoothLeService.ACTION_GATT_CONNECTED);
			// Writes need discovered services, so discovery starts as soon as the link is up.
			gatt.discoverServices();
		} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			service.broadcastUpdate(BluetoothLeService.ACTION_GATT_DISCONNECTED);
			service.sendEvent("braselet_auto_connect");
			// A drop during a fat measurement clears the flag and sends its own event.
			if (service.measuring) {
				service.measuring = false;
				service.sendEvent("fat_braselet_auto_connect");
			}
			// 连接断开后重连仍绑定的手环，除非已主动断开
			if (!EnjoyApplication.getInstance().reconnectDisabled
					&& service.mBluetoothDeviceAddress.equals(EnjoyApplication.getInstance().getBleAddress())) {
				// The address is unchanged and the client still exists, so connect reconnects that
				// same client.
				service.connect(service.mBluetoothDeviceAddress);
			}
		}
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		if (status == BluetoothGatt.GATT_SUCCESS) {
			service.broadcastUpdate(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
			if (service.mBluetoothDeviceAddress.equals(EnjoyApplication.getInstance().getBleAddress())) {
				// 已绑定的手环连上：手环页刷新并读取手环记录
				service.sendEvent("braselet_auto_connect");
				service.sendEvent("braselet_auto_query_data");
			}
		}
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		service.handleFrame(characteristic.getValue());
	}
}
