/*
 * Passes a BluetoothDevice to every registered DeviceListener in registration order; a listener
 * added twice is called twice.
 */
package com.brivaza.android.sdk.hs.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.util.Enumeration;
import java.util.Vector;

public class DeviceDispatcher
{
  private Vector listeners = new Vector();

  /**
   * Dispatch walks this copy, so registrations made mid-dispatch apply only to the next call.
   */
  public Enumeration snapshot()
  {
    return ((Vector)this.listeners.clone()).elements();
  }

  public void dispatchDevice(BluetoothDevice device)
  {
    Enumeration enumeration = snapshot();
    while (true)
    {
      if (!enumeration.hasMoreElements())
        return;
      ((DeviceListener)enumeration.nextElement()).onDevice(device);
    }
  }

  public void addListener(DeviceListener listener)
  {
    this.listeners.add(listener);
  }
}
