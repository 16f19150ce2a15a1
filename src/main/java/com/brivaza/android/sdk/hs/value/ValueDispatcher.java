/*
 * Forwards int, string and boolean set events, plus int and string cleared events, to every
 * registered ValueListener, calling the method of the same name on each in registration order.
 */
package com.brivaza.android.sdk.hs.value;

import java.util.Enumeration;
import java.util.Vector;

public class ValueDispatcher
  implements ValueSource
{
  private Vector listeners = new Vector();

  /**
   * Dispatches iterate this copy, so adding or removing a listener inside a callback doesn't
   * change who receives the current event.
   */
  public Enumeration snapshot()
  {
    return ((Vector)this.listeners.clone()).elements();
  }

  @Override
  public void onIntSet(int value)
  {
    Enumeration enumeration = snapshot();
    while (true)
    {
      if (!enumeration.hasMoreElements())
        return;
      ((ValueListener)enumeration.nextElement()).onIntSet(value);
    }
  }

  @Override
  public void addListener(ValueListener listener)
  {
    this.listeners.add(listener);
  }

  @Override
  public void onStringSet(String value)
  {
    // An exception from a listener reaches the caller, and the listeners after it are skipped.
    Enumeration enumeration = snapshot();
    while (true)
    {
      if (!enumeration.hasMoreElements())
        return;
      ((ValueListener)enumeration.nextElement()).onStringSet(value);
    }
  }

  @Override
  public void onBooleanSet(boolean value)
  {
    // The same boolean goes to each listener unchanged.
    Enumeration enumeration = snapshot();
    while (true)
    {
      if (!enumeration.hasMoreElements())
        return;
      ((ValueListener)enumeration.nextElement()).onBooleanSet(value);
    }
  }

  @Override
  public void onIntCleared(int value)
  {
    Enumeration enumeration = snapshot();
    while (true)
    {
      if (!enumeration.hasMoreElements())
        return;
      ((ValueListener)enumeration.nextElement()).onIntCleared(value);
    }
  }

  @Override
  public void removeListener(ValueListener listener)
  {
    // Drops only the first equal entry.
    this.listeners.remove(listener);
  }

  @Override
  public void onStringCleared(String value)
  {
    Enumeration enumeration = snapshot();
    while (true)
    {
      if (!enumeration.hasMoreElements())
        return;
      ((ValueListener)enumeration.nextElement()).onStringCleared(value);
    }
  }
}
