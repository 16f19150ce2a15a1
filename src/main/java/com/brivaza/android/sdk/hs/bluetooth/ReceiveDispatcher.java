/*
 * Hands each byte array to every registered ReceiveListener in the order added; an exception from
 * one listener skips the rest.
 */
package com.brivaza.android.sdk.hs.bluetooth;

import java.util.Enumeration;
import java.util.Vector;

public class ReceiveDispatcher
{
  private Vector listeners = new Vector();

  /**
   * Dispatch iterates this clone, so adds during a dispatch don't alter the current pass.
   */
  public Enumeration snapshot()
  {
    return ((Vector)this.listeners.clone()).elements();
  }

  public void dispatch(byte[] data)
  {
    Enumeration enumeration = snapshot();
    while (true)
    {
      if (!enumeration.hasMoreElements())
        return;
      ((ReceiveListener)enumeration.nextElement()).onReceive(data);
    }
  }

  public void addListener(ReceiveListener listener)
  {
    this.listeners.add(listener);
  }
}
