/*
 * Callback for a boolean raised by BooleanDispatcher.onBooleanSet.
 */
package com.brivaza.android.sdk.hs.state;

public abstract interface BooleanListener
{
  public abstract void onBooleanSet(boolean value);
}
