/*
 * Callback invoked by PacketDispatcher with each dispatched byte array.
 */
package com.brivaza.android.sdk.hs.data;

public abstract interface PacketListener
{
  public abstract void onPacket(byte[] data);
}
