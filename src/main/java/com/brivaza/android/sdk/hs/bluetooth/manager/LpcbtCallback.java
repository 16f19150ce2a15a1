/*
 * Receives the service's results: completed device information, incoming data with its handler,
 * and connection changes.
 */
package com.brivaza.android.sdk.hs.bluetooth.manager;

import android.bluetooth.BluetoothDevice;

public interface LpcbtCallback
{

	void onInfoComplete(IDPS idps);

	void onDataReceived(String address, String data, com.brivaza.android.sdk.hs.bluetooth.handler.DeviceHandler handler);
	
	void onConnectionChanged(boolean isConnected, BluetoothDevice device);
}
