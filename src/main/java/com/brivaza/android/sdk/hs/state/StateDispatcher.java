/*
 * Forwards six kinds of event (float and int set, float and int cleared, string changed, string
 * removed) to every registered StateListener. Each on-method calls the matching listener method on
 * each listener in registration order, over a copy of the list, and a listener that throws stops
 * delivery to those registered after it.
 */
package com.brivaza.android.sdk.hs.state;

import java.util.Enumeration;
import java.util.Vector;

public class StateDispatcher
  implements StateSource
{
  private Vector listeners = new Vector();

  /**
   * Each dispatch works on its own copy, so registrations changed from inside a callback apply
   * from the next event.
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
      ((StateListener)enumeration.nextElement()).onFloatSet(value);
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
      ((StateListener)enumeration.nextElement()).onIntSet(value);
    }
  }

  @Override
  public void addListener(StateListener listener)
  {
    this.listeners.add(listener);
  }

  @Override
  public void onStringChanged(String value)
  {
    Enumeration enumeration = snapshot();
    while (true)
    {
      if (!enumeration.hasMoreElements())
        return;
      ((StateListener)enumeration.nextElement()).onStringChanged(value);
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
      ((StateListener)enumeration.nextElement()).onFloatCleared(value);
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
      ((StateListener)enumeration.nextElement()).onIntCleared(value);
    }
  }

  @Override
  public void removeListener(StateListener listener)
  {
    // Removes the first equal entry; any duplicates after it stay registered.
    this.listeners.remove(listener);
  }

  @Override
  public void onStringRemoved(String value)
  {
    // Passes the same string to each listener; null is forwarded unchanged.
    Enumeration enumeration = snapshot();
    while (true)
    {
      if (!enumeration.hasMoreElements())
        return;
      ((StateListener)enumeration.nextElement()).onStringRemoved(value);
    }
  }
}
