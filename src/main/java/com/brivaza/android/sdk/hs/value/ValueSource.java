/*
 * Contract for raising int, string and boolean value events and managing ValueListener
 * registrations; ValueDispatcher implements it with a copied listener list.
 */
package com.brivaza.android.sdk.hs.value;

public abstract interface ValueSource
{
  public abstract void onIntSet(int value);

  public abstract void addListener(ValueListener listener);

  public abstract void onStringSet(String value);

  public abstract void onBooleanSet(boolean value);

  public abstract void onIntCleared(int value);

  public abstract void removeListener(ValueListener listener);

  public abstract void onStringCleared(String value);
}
