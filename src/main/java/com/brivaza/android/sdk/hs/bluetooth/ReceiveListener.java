/*
 * Callback for each byte array that ReceiveDispatcher.dispatch delivers.
 */
package com.brivaza.android.sdk.hs.bluetooth;

public abstract interface ReceiveListener
{
  public abstract void onReceive(byte[] data);
}
