/*
 * Callback invoked by FrameDispatcher with each dispatched byte array.
 */
package com.brivaza.android.sdk.hs.data;

public abstract interface FrameListener
{
  public abstract void onFrame(byte[] data);
}
