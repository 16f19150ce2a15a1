package com.brivaza.android.sdk.hs.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.util.Enumeration;
import java.util.Vector;

// 低功耗连接的全局状态：是否正在连接，以及连接状态/数据的监听者
public class BluetoothSession
{
  private static final BluetoothSession instance = new BluetoothSession();

  public boolean isConnecting = false;
  public final StateDispatcher stateListener = new StateDispatcher();

  public static BluetoothSession getInstance()
  {
    return instance;
  }

  public interface Listener
  {
    void onStateChanged(BluetoothDevice device, int state);

    void onData(String address, String data);
  }

  public static class StateDispatcher implements Listener
  {
    private Vector listeners = new Vector();

    public void addListener(Listener listener)
    {
      this.listeners.add(listener);
    }

    @Override
    public void onStateChanged(BluetoothDevice device, int state)
    {
      Enumeration enumeration = ((Vector)this.listeners.clone()).elements();
      while (enumeration.hasMoreElements())
        ((Listener)enumeration.nextElement()).onStateChanged(device, state);
    }

    @Override
    public void onData(String address, String data)
    {
      Enumeration enumeration = ((Vector)this.listeners.clone()).elements();
      while (enumeration.hasMoreElements())
        ((Listener)enumeration.nextElement()).onData(address, data);
    }
  }
}
