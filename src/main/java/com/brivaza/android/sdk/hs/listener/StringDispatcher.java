/*
 * Sends connected and disconnected notices carrying a string to every registered StringListener in
 * registration order; WifiScanner passes each device MAC through it when the device appears and
 * when its countdown runs out.
 */
package com.brivaza.android.sdk.hs.listener;

import java.util.Enumeration;
import java.util.Vector;

public class StringDispatcher
  implements StringSource
{
  private Vector listeners = new Vector();

  /**
   * Iterating a copy lets a listener remove itself inside a callback without skipping the next
   * listener.
   */
  public Enumeration snapshot()
  {
    return ((Vector)this.listeners.clone()).elements();
  }

  @Override
  public void addListener(StringListener listener)
  {
    this.listeners.add(listener);
  }

  @Override
  public void notifyConnected(String value)
  {
    Enumeration enumeration = snapshot();
    while (true)
    {
      if (!enumeration.hasMoreElements())
        return;
      ((StringListener)enumeration.nextElement()).onConnected(value);
    }
  }

  @Override
  public void removeListener(StringListener listener)
  {
    // Removes only the first matching entry.
    this.listeners.remove(listener);
  }

  @Override
  public void notifyDisconnected(String value)
  {
    Enumeration enumeration = snapshot();
    while (true)
    {
      if (!enumeration.hasMoreElements())
        return;
      ((StringListener)enumeration.nextElement()).onDisconnected(value);
    }
  }
}
