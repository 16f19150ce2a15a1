package com.brivaza.android.sdk.hs.bluetooth.manager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.brivaza.android.sdk.hs.bluetooth.ReceiveListener;

public interface LpcbtService {

	void startScan();

	void stopScan();

	void setScanning(boolean isScanning);

	void connect(BluetoothDevice device, boolean useDevice);

	void disconnect(BluetoothDevice device);

	void closeGatt();

	void rediscoverServices();

	void send(BluetoothDevice device, byte[] data, ReceiveListener receiver);

	IDPS getIdps();

	Context getContext();
}
