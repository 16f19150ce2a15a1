/*
 * Finds devices on the local network over UDP: searchDevices broadcasts a fixed 7-byte request,
 * and init registers onData with the receiver thread's dispatcher so replies reach parsePacket.
 * parsePacket checks a reply's header and checksum, then decodes it into a DeviceInfo stored by
 * MAC in the static devices map. Each reply resets that device's countdown in deviceTtl to 5; each
 * search round first counts all entries down and drops a device at 0. The notifier announces
 * arrivals and removals by MAC. init must run first, since it sets the context, socket, receiver,
 * notifier and timer; stop tears them down.
 */
package com.brivaza.android.sdk.hs.device;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.brivaza.android.sdk.hs.data.DataListener;
import com.brivaza.android.sdk.hs.listener.StringDispatcher;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

public class WifiScanner
  implements DataListener
{
  /**
   * Static and concurrent; maps MAC hex text to the DeviceInfo built from that device's first
   * valid reply.
   */
  public static Map devices = new ConcurrentHashMap();
  public static boolean running = false;
  /**
   * Remaining search rounds per MAC before the device is dropped; it is only touched by the two
   * synchronized methods.
   */
  private Map deviceTtl = new HashMap();
  /**
   * When false, every Log call in this class is skipped.
   */
  private boolean debug = false;
  /**
   * Static, so a second init reuses an open socket instead of binding again; null after stop, a
   * failed bind or a failed broadcast setup.
   */
  public static DatagramSocket socket;
  private String logTag = "WiFiConnect";
  public static ReceiverThread receiver;
  private Timer searchTimer;
  /**
   * These fields and those from deviceName down hold the decoded values of the last valid reply,
   * overwritten even when the device is already known.
   */
  private String ipAddress;
  private String deviceMac;
  private String hardwareCodeVersion;
  InetAddress broadcastAddress;
  DatagramPacket searchPacket;
  /**
   * The most recently added device; a reply from a known MAC leaves it unchanged.
   */
  private DeviceInfo lastDevice;
  /**
   * Receives the device MAC on arrival and removal; every init replaces it, so listeners on the
   * previous dispatcher are no longer called.
   */
  public StringDispatcher notifier;
  private Context context;
  private String deviceName;
  private String hardwareVersion;
  private String model;
  private String producer;
  private String protocolVersion;
  private String sequenceNum;
  private String signature;

  WifiScanner()
  {
  }

  public static WifiScanner getInstance()
  {
    return InstanceHolder.instance;
  }

  /**
   * Byte layout read below: header at 0, 1, 4 and 5; 16-byte fields at 6, 22, 44, 60 and 76;
   * 3-byte fields at 38 and 41; a 32-byte name at 92; address at 124; MAC at 128; checksum at 134,
   * hence the 135-byte minimum.
   */
  private synchronized void parsePacket(byte[] data)
  {
    if ((data == null) || (data.length < 135))
    {
      if (this.debug)
        Log.i(this.logTag, "not IDPS");
      return;
    }
    // Bytes 2 and 3 are not checked here but do count toward the checksum.
    if ((data[0] != -96) || (data[1] != -124) || (data[4] != -87) || (data[5] != -16))
    {
      if (this.debug)
        Log.i(this.logTag, "not IDPS");
      return;
    }
    // byte-wide sum of bytes 2..133 must equal byte 134
    byte checksum = 0;
    // The sum wraps at byte width, so bytes 0xC8 and 0x64 add to 0x2C (300 mod 256).
    for (int j = 2; ; j++)
    {
      if (j >= 134)
      {
        if (checksum == data[134])
          break;
        if (this.debug)
          Log.i(this.logTag, "IDPS sum check Error");
        return;
      }
      checksum += data[j];
    }
    this.protocolVersion = ByteUtil.hexSlice(data, 6, 16);
    if (this.debug)
      Log.i(this.logTag, "idps protocoleVersion" + this.protocolVersion);
    this.signature = ByteUtil.hexSlice(data, 22, 16);
    if (this.debug)
      Log.i(this.logTag, "idps signature" + this.signature);
    this.hardwareCodeVersion = ByteUtil.hexSlice(data, 38, 3);
    if (this.debug)
      Log.i(this.logTag, "idps hardwareCodeVersion" + this.hardwareCodeVersion);
    this.hardwareVersion = ByteUtil.hexSlice(data, 41, 3);
    if (this.debug)
      Log.i(this.logTag, "idps hardwareVersion" + this.hardwareVersion);
    this.producer = ByteUtil.hexSlice(data, 44, 16);
    if (this.debug)
      Log.i(this.logTag, "idps producer" + this.producer);
    this.model = ByteUtil.hexSlice(data, 60, 16);
    if (this.debug)
      Log.i(this.logTag, "idps model" + this.model);
    this.sequenceNum = ByteUtil.hexSlice(data, 76, 16);
    if (this.debug)
      Log.i(this.logTag, "idps sequnceNum" + this.sequenceNum);
    this.deviceName = ByteUtil.hexSlice(data, 92, 32);
    if (this.debug)
      Log.i(this.logTag, "idps deviceName" + this.deviceName);
    // four address bytes as hex text, turned into dotted decimal
    String str = ByteUtil.hexSlice(data, 124, 4);
    // Two hex digits per octet, so c0a80101 becomes 192.168.1.1.
    this.ipAddress = (Integer.valueOf(str.substring(0, 2), 16) + "." + Integer.valueOf(str.substring(2, 4), 16) + "." + Integer.valueOf(str.substring(4, 6), 16) + "." + Integer.valueOf(str.substring(6), 16));
    if (this.debug)
      Log.i(this.logTag, "idps IP address" + this.ipAddress);
    this.deviceMac = ByteUtil.hexSlice(data, 128, 6);
    if (this.debug)
      Log.i(this.logTag, "idps deviceMac" + this.deviceMac);
    // A known device only has its countdown reset; its stored DeviceInfo keeps the values from its
    // first reply.
    if (devices.containsKey(this.deviceMac))
    {
      if (this.debug)
        Log.i(this.logTag, "\u5df2\u52a0\u5165map");
      this.deviceTtl.put(this.deviceMac, Integer.valueOf(5));
      return;
    }
    if (this.debug)
      Log.i(this.logTag, "\u5f85\u52a0\u5165map");
    // The WifiManager passed here is null when reconnect returned false.
    this.lastDevice = new DeviceInfo(this.context, acquireWifiManager(), this.ipAddress);
    this.lastDevice.setIpAddress(this.ipAddress);
    this.lastDevice.setDeviceMac(this.deviceMac);
    this.lastDevice.setDeviceName(this.deviceName);
    this.lastDevice.setHardwareVersion(this.hardwareVersion);
    this.lastDevice.setModel(this.model);
    this.lastDevice.setProducer(this.producer);
    this.lastDevice.setProtocolVersion(this.protocolVersion);
    this.lastDevice.setSequenceNum(this.sequenceNum);
    this.lastDevice.setSignature(this.signature);
    this.lastDevice.setHardwareCodeVersion(this.hardwareCodeVersion);
    // Storing, arming the countdown and notifying happen together, so a device is announced once
    // per appearance and kept by later replies.
    devices.put(this.deviceMac, this.lastDevice);
    this.deviceTtl.put(this.deviceMac, Integer.valueOf(5));
    this.notifier.notifyConnected(this.deviceMac);
  }

  /**
   * Turns Wi-Fi on if it is off, then asks it to reconnect; returns null when reconnect returns
   * false.
   */
  private WifiManager acquireWifiManager()
  {
    WifiManager wifiManager = (WifiManager)this.context.getSystemService("wifi");
    if (!wifiManager.isWifiEnabled())
      wifiManager.setWifiEnabled(true);
    if (!wifiManager.reconnect())
      wifiManager = null;
    return wifiManager;
  }

  private void startSearchTimer()
  {
    // Each call creates a new Timer; the task first runs after 1 s, then every 5 s.
    Timer timer = this.searchTimer = new Timer();
    SearchTask searchTask = new SearchTask(this);
    try
    {
      timer.schedule(searchTask, 1000L, 5000L);
    }
    catch (IllegalStateException e)
    {
      // Scheduling errors are only printed, leaving searchTimer set without a task.
      e.printStackTrace();
    }
    catch (IllegalArgumentException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Devices are aged before the socket check, so expiry continues even when nothing can be sent.
   */
  final void searchDevices()
  {
    expireDevices();
    if (socket == null)
      return;
    if (this.debug)
      Log.e(this.logTag, "UDP search begin");
    try
    {
      try
      {
        socket.setBroadcast(true);
        this.broadcastAddress = InetAddress.getByName(System.getProperty("hs.wifi.broadcast", "255.255.255.255"));
      }
      catch (SecurityException | SocketException | UnknownHostException e)
      {
        // broadcast setup failed: release the socket and skip this search
        e.printStackTrace();
        if (socket != null)
        {
          socket.close();
          // With the static field null, later rounds skip sending until init binds a new socket.
          socket = null;
        }
        return;
      }
      // Bytes 0, 1, 4, 5 and 6 are set; bytes 2 and 3 stay 0.
      byte[] searchBytes = new byte[7];
      searchBytes[0] = -80;
      searchBytes[1] = 4;
      searchBytes[4] = -1;
      searchBytes[5] = -48;
      searchBytes[6] = -49;
      this.searchPacket = new DatagramPacket(searchBytes, 7, this.broadcastAddress, Integer.getInteger("hs.wifi.searchPort", 10000).intValue());
      // Runs exactly once; the start value sets how many copies go out per round.
      for (int i = 1; i > 0; i--)
      {
        if (this.debug)
          Log.i(this.logTag, "msg sent" + ByteUtil.hexString(this.searchPacket.getData(), this.searchPacket.getData().length));
        socket.send(this.searchPacket);
      }
    }
    catch (IOException e)
    {
      // A failed send is printed, and the round ends without retrying; the socket stays open.
      e.printStackTrace();
    }
    if (this.debug)
      Log.e(this.logTag, "UDP search end");
  }

  // counts every known device down once per search; devices that reach 0 are dropped
  private synchronized void expireDevices()
  {
    // Worked count: a device last heard at 5 goes to 4, 3, 2, 1 and 0 over five calls and is
    // removed on the sixth.
    Iterator iterator = this.deviceTtl.entrySet().iterator();
    while (true)
    {
      if (!iterator.hasNext())
        return;
      Map.Entry entry = (Map.Entry)iterator.next();
      if (((Integer)entry.getValue()).intValue() == 0)
      {
        // Both maps drop the device before listeners hear of it; iterator.remove keeps the HashMap
        // iteration valid.
        devices.remove(entry.getKey());
        iterator.remove();
        this.notifier.notifyDisconnected((String)entry.getKey());
      }
      else
      {
        // Overwriting an existing key leaves the map's structure unchanged, so the iteration goes
        // on.
        this.deviceTtl.put((String)entry.getKey(), Integer.valueOf(-1 + ((Integer)entry.getValue()).intValue()));
      }
    }
  }

  /**
   * The listen port comes from hs.wifi.listenPort, default 8000; if binding fails the socket stays
   * null and search rounds send nothing.
   */
  public void init(Context context)
  {
    this.context = context;
    if (socket == null)
    {
      try
      {
        socket = new DatagramSocket(Integer.getInteger("hs.wifi.listenPort", 8000).intValue());
      }
      catch (SocketException e)
      {
        e.printStackTrace();
      }
    }
    receiver = new ReceiverThread();
    receiver.start();
    receiver.dataDispatcher.addListener(this);
    this.notifier = new StringDispatcher();
    startSearchTimer();
  }

  @Override
  public void onData(byte[] data)
  {
    if (this.debug)
      Log.i(this.logTag, "\u63a5\u6536\uff1a" + ByteUtil.hexString(data, data.length));
    parsePacket(data);
  }

  // 停止搜索：取消定时搜索，停掉接收线程，关闭 socket（可重复调用，之后可再 init）
  public void stop()
  {
    // The devices map and the countdowns are left as they are.
    if (this.searchTimer != null)
    {
      this.searchTimer.cancel();
      this.searchTimer = null;
    }
    if (receiver != null)
    {
      receiver.stopReceive();
      receiver = null;
    }
    if (socket != null)
    {
      socket.close();
      socket = null;
    }
  }

  /**
   * Null until the first new device is added.
   */
  public DeviceInfo getLastDevice()
  {
    return this.lastDevice;
  }

  /**
   * Starts one DeviceCheckThread per known device; iterating a ConcurrentHashMap doesn't throw
   * when entries change meanwhile.
   */
  public void checkDevices()
  {
    Iterator iterator = devices.entrySet().iterator();
    while (true)
    {
      if (!iterator.hasNext())
        return;
      new DeviceCheckThread(this, (Map.Entry)iterator.next()).start();
    }
  }
}
