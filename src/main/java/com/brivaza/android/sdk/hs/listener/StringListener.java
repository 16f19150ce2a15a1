/*
 * Told when a string-identified item, such as a device MAC, appears or goes.
 */
package com.brivaza.android.sdk.hs.listener;

public abstract interface StringListener
{
  public abstract void onConnected(String value);

  public abstract void onDisconnected(String value);
}
