/*
 * Sends each byte array to every registered PacketListener; a listener registered twice is called
 * twice per dispatch.
 */
package com.brivaza.android.sdk.hs.data;

import java.util.Enumeration;
import java.util.Vector;

public class PacketDispatcher
{
  private Vector listeners = new Vector();

  /**
   * Returns an enumeration over a copy, so later additions don't appear in it.
   */
  public Enumeration snapshot()
  {
    return ((Vector)this.listeners.clone()).elements();
  }

  public void addListener(PacketListener listener)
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
      ((PacketListener)enumeration.nextElement()).onPacket(data);
    }
  }
}
