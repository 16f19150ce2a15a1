/*
 * Callback that receives a BluetoothDevice from DeviceDispatcher.dispatchDevice.
 */
package com.brivaza.android.sdk.hs.bluetooth;

import android.bluetooth.BluetoothDevice;

public abstract interface DeviceListener
{
  public abstract void onDevice(BluetoothDevice device);
}
