package com.brivaza.android.sdk.hs.device;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;

// 检查一台已知秤是否还能连通，不通则从 devices 里去掉并通知断开
class DeviceCheckThread extends Thread
{
  final WifiScanner scanner;
  final Map.Entry entry;

  DeviceCheckThread(WifiScanner scanner, Map.Entry entry)
  {
    this.scanner = scanner;
    this.entry = entry;
  }

  @Override
  public void run()
  {
    DeviceInfo device = (DeviceInfo)this.entry.getValue();
    boolean reachable;
    try
    {
      reachable = InetAddress.getByName(device.getIpAddress()).isReachable(3000);
    }
    catch (IOException e)
    {
      reachable = false;
    }
    if (!reachable && WifiScanner.devices.remove(this.entry.getKey()) != null)
      this.scanner.notifier.notifyDisconnected((String)this.entry.getKey());
  }
}
