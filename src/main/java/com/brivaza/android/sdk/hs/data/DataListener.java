/*
 * Callback for byte arrays; WifiScanner implements it to parse replies.
 */
package com.brivaza.android.sdk.hs.data;

public abstract interface DataListener
{
  public abstract void onData(byte[] data);
}
