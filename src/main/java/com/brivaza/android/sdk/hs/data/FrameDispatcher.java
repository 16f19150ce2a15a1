/*
 * Delivers byte arrays to registered FrameListener objects one after another, in registration
 * order.
 */
package com.brivaza.android.sdk.hs.data;

import java.util.Enumeration;
import java.util.Vector;

public class FrameDispatcher
{
  private Vector listeners = new Vector();

  /**
   * Cloning first means a listener added during onFrame is first called on the next dispatch.
   */
  public Enumeration snapshot()
  {
    return ((Vector)this.listeners.clone()).elements();
  }

  public void addListener(FrameListener listener)
  {
    this.listeners.add(listener);
  }

  public void dispatch(byte[] data)
  {
    Enumeration enumeration = snapshot();
    while (true)
    {
      if (!enumeration.hasMoreElements())
        return;
      ((FrameListener)enumeration.nextElement()).onFrame(data);
    }
  }
}
