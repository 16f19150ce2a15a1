/*
 * Receiver of the four events FloatDispatcher forwards: float set, int set, string set and float
 * cleared.
 */
package com.brivaza.android.sdk.hs.numeric;

public abstract interface FloatListener
{
  public abstract void onFloatSet(float value);

  public abstract void onIntSet(int value);

  public abstract void onStringSet(String value);

  public abstract void onFloatCleared(float value);
}
