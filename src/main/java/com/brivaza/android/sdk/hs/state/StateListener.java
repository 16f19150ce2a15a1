/*
 * Receiver of StateDispatcher's six events: float and int set or cleared, string changed and
 * string removed.
 */
package com.brivaza.android.sdk.hs.state;

public abstract interface StateListener
{
  public abstract void onFloatSet(float value);

  public abstract void onIntSet(int value);

  public abstract void onFloatCleared(float value);

  public abstract void onIntCleared(int value);

  public abstract void onStringRemoved(String value);

  public abstract void onStringChanged(String value);
}
