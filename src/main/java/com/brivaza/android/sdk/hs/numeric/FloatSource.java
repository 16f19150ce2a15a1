/*
 * Contract for raising float, int, string and float-cleared events and managing FloatListener
 * registrations; FloatDispatcher implements it.
 */
package com.brivaza.android.sdk.hs.numeric;

public abstract interface FloatSource
{
  public abstract void onFloatSet(float value);

  public abstract void onIntSet(int value);

  public abstract void addListener(FloatListener listener);

  public abstract void onStringSet(String value);

  public abstract void onFloatCleared(float value);

  public abstract void removeListener(FloatListener listener);
}
