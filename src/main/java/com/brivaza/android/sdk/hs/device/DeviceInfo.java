package com.brivaza.android.sdk.hs.device;

import android.content.Context;
import android.net.wifi.WifiManager;

// 一台 Wi-Fi 秤（IDPS 应答里的信息），WifiScanner.devices 的值
public class DeviceInfo
{
  private Context context;
  private WifiManager wifiManager;
  private String ipAddress;
  private String deviceMac;
  private String deviceName;
  private String hardwareVersion;
  private String model;
  private String producer;
  private String protocolVersion;
  private String sequenceNum;
  private String signature;
  private String hardwareCodeVersion;

  public DeviceInfo(Context context, WifiManager wifiManager, String ipAddress)
  {
    this.context = context;
    this.wifiManager = wifiManager;
    this.ipAddress = ipAddress;
  }

  public String getIpAddress()
  {
    return this.ipAddress;
  }

  public void setIpAddress(String ipAddress)
  {
    this.ipAddress = ipAddress;
  }

  public String getDeviceMac()
  {
    return this.deviceMac;
  }

  public void setDeviceMac(String deviceMac)
  {
    this.deviceMac = deviceMac;
  }

  public String getDeviceName()
  {
    return this.deviceName;
  }

  public void setDeviceName(String deviceName)
  {
    this.deviceName = deviceName;
  }

  public String getHardwareVersion()
  {
    return this.hardwareVersion;
  }

  public void setHardwareVersion(String hardwareVersion)
  {
    this.hardwareVersion = hardwareVersion;
  }

  public String getModel()
  {
    return this.model;
  }

  public void setModel(String model)
  {
    this.model = model;
  }

  public String getProducer()
  {
    return this.producer;
  }

  public void setProducer(String producer)
  {
    this.producer = producer;
  }

  public String getProtocolVersion()
  {
    return this.protocolVersion;
  }

  public void setProtocolVersion(String protocolVersion)
  {
    this.protocolVersion = protocolVersion;
  }

  public String getSequenceNum()
  {
    return this.sequenceNum;
  }

  public void setSequenceNum(String sequenceNum)
  {
    this.sequenceNum = sequenceNum;
  }

  public String getSignature()
  {
    return this.signature;
  }

  public void setSignature(String signature)
  {
    this.signature = signature;
  }

  public String getHardwareCodeVersion()
  {
    return this.hardwareCodeVersion;
  }

  public void setHardwareCodeVersion(String hardwareCodeVersion)
  {
    this.hardwareCodeVersion = hardwareCodeVersion;
  }
}
