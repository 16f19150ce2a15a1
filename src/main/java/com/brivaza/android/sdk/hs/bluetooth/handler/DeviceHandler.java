package com.brivaza.android.sdk.hs.bluetooth.handler;

import android.bluetooth.BluetoothDevice;

import com.brivaza.android.sdk.hs.bluetooth.ReceiveListener;

import java.util.UUID;

/**
 * 一台低功耗设备的处理者：给出它的服务、特征值（设备信息服务 0x180A 的标准特征值）和数据接收者
 */
public abstract class DeviceHandler {
	protected final BluetoothDevice device;

	protected DeviceHandler(BluetoothDevice device) {
		this.device = device;
	}

	public BluetoothDevice getDevice() {
		return this.device;
	}

	public abstract ReceiveListener getReceiver();

	public abstract UUID getServiceUuid();

	public abstract UUID getWriteUuid();

	public abstract UUID getNotifyUuid();

	public abstract String getProtocolUuid();

	public String getAccessoryNameUuid() {
		return "00002a00-0000-1000-8000-00805f9b34fb";
	}

	public String getFirmwareUuid() {
		return "00002a26-0000-1000-8000-00805f9b34fb";
	}

	public String getHardwareUuid() {
		return "00002a27-0000-1000-8000-00805f9b34fb";
	}

	public String getManufacturerUuid() {
		return "00002a29-0000-1000-8000-00805f9b34fb";
	}

	public String getModelUuid() {
		return "00002a24-0000-1000-8000-00805f9b34fb";
	}

	public String getSerialUuid() {
		return "00002a25-0000-1000-8000-00805f9b34fb";
	}
}
