/*
 * Contract for raising a boolean event and managing BooleanListener registrations;
 * BooleanDispatcher implements it.
 */
package com.brivaza.android.sdk.hs.state;

public abstract interface BooleanSource
{
  public abstract void addListener(BooleanListener listener);

  public abstract void onBooleanSet(boolean value);

  public abstract void removeListener(BooleanListener listener);
}
