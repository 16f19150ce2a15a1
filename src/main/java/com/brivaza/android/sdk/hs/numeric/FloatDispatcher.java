/*
 * Relays float, int and string events to registered FloatListener objects: each on-method here
 * calls the same-named method on every listener, in registration order, over a copied list.
 */
package com.brivaza.android.sdk.hs.numeric;

import java.util.Enumeration;
import java.util.Vector;

public class FloatDispatcher
  implements FloatSource
{
  private Vector listeners = new Vector();

  /**
   * Because of the copy, listeners removed during a callback still receive the current event, and
   * listeners added then receive only later events.
   */
  public Enumeration snapshot()
  {
    return ((Vector)this.listeners.clone()).elements();
  }

  @Override
  public void onFloatSet(float value)
  {
    Enumeration enumeration = snapshot();
    while (true)
    {
      if (!enumeration.hasMoreElements())
        return;
      ((FloatListener)enumeration.nextElement()).onFloatSet(value);
    }
  }

  @Override
  public void onIntSet(int value)
  {
    Enumeration enumeration = snapshot();
    while (true)
    {
      if (!enumeration.hasMoreElements())
        return;
      ((FloatListener)enumeration.nextElement()).onIntSet(value);
    }
  }

  @Override
  public void addListener(FloatListener listener)
  {
    this.listeners.add(listener);
  }

  @Override
  public void onStringSet(String value)
  {
    Enumeration enumeration = snapshot();
    while (true)
    {
      if (!enumeration.hasMoreElements())
        return;
      ((FloatListener)enumeration.nextElement()).onStringSet(value);
    }
  }

  @Override
  public void onFloatCleared(float value)
  {
    Enumeration enumeration = snapshot();
    while (true)
    {
      if (!enumeration.hasMoreElements())
        return;
      ((FloatListener)enumeration.nextElement()).onFloatCleared(value);
    }
  }

  @Override
  public void removeListener(FloatListener listener)
  {
    // Vector.remove drops only the first equal entry, so a listener added twice stays registered
    // once.
    this.listeners.remove(listener);
  }
}
