package com.brivaza.android.sdk.hs.device;

import com.brivaza.android.sdk.hs.data.DataDispatcher;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

// 在 WifiScanner.socket 上接收秤的 UDP 应答，逐包交给 dataDispatcher
public class ReceiverThread extends Thread
{
  public DataDispatcher dataDispatcher = new DataDispatcher();
  private volatile boolean running = true;

  ReceiverThread()
  {
    setDaemon(true);
  }

  public void stopReceive()
  {
    this.running = false;
    interrupt();
  }

  @Override
  public void run()
  {
    byte[] buffer = new byte[1024];
    while (this.running)
    {
      DatagramSocket s = WifiScanner.socket;
      if (s == null)
        return;
      DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
      try
      {
        s.receive(packet);
      }
      catch (IOException e)
      {
        return;
      }
      byte[] data = new byte[packet.getLength()];
      System.arraycopy(packet.getData(), packet.getOffset(), data, 0, data.length);
      if (this.running)
        this.dataDispatcher.dispatch(data);
    }
  }
}
