/*
 * Callback for each byte array that ByteDispatcher.dispatch delivers.
 */
package com.brivaza.android.sdk.hs.bluetooth;

public abstract interface ByteListener
{
  public abstract void onBytes(byte[] data);
}
