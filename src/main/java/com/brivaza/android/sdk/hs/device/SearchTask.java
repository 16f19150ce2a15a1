package com.brivaza.android.sdk.hs.device;

import java.util.TimerTask;

class SearchTask extends TimerTask
{
  final WifiScanner scanner;

  SearchTask(WifiScanner scanner)
  {
    this.scanner = scanner;
  }

  @Override
  public void run()
  {
    this.scanner.searchDevices();
  }
}
