/*
 * Delivers a boolean to every registered BooleanListener in registration order, iterating a copy
 * of the list.
 */
package com.brivaza.android.sdk.hs.state;

import java.util.Enumeration;
import java.util.Vector;

public class BooleanDispatcher
  implements BooleanSource
{
  private Vector listeners = new Vector();

  /**
   * The copy keeps each dispatch fixed to the listeners present when it began.
   */
  public Enumeration snapshot()
  {
    return ((Vector)this.listeners.clone()).elements();
  }

  @Override
  public void addListener(BooleanListener listener)
  {
    this.listeners.add(listener);
  }

  @Override
  public void onBooleanSet(boolean value)
  {
    Enumeration enumeration = snapshot();
    while (true)
    {
      if (!enumeration.hasMoreElements())
        return;
      ((BooleanListener)enumeration.nextElement()).onBooleanSet(value);
    }
  }

  @Override
  public void removeListener(BooleanListener listener)
  {
    // Only the first matching entry is removed.
    this.listeners.remove(listener);
  }
}
