/*
 * Passes a byte array to every registered ByteListener, calling each in the order it was added.
 */
package com.brivaza.android.sdk.hs.bluetooth;

import java.util.Enumeration;
import java.util.Vector;

public class ByteDispatcher
{
  private Vector listeners = new Vector();

  /**
   * Copies the list first, so listeners added during a dispatch are only called from the next one.
   */
  public Enumeration snapshot()
  {
    return ((Vector)this.listeners.clone()).elements();
  }

  public void addListener(ByteListener listener)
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
      ((ByteListener)enumeration.nextElement()).onBytes(data);
    }
  }
}
