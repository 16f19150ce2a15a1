package com.brivaza.android.sdk.hs.device;

class InstanceHolder
{
  static final WifiScanner instance = new WifiScanner();
}
