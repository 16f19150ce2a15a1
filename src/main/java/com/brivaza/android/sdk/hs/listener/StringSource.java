/*
 * Contract for managing StringListener registrations and raising connected or disconnected notices
 * with a string; StringDispatcher implements it.
 */
package com.brivaza.android.sdk.hs.listener;

public abstract interface StringSource
{
  public abstract void addListener(StringListener listener);

  public abstract void notifyConnected(String value);

  public abstract void removeListener(StringListener listener);

  public abstract void notifyDisconnected(String value);
}
