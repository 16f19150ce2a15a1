package com.brivaza.android.sdk.hs.device;

class ByteUtil
{
  // len bytes from start, as upper-case hex text (two digits a byte)
  static String hexSlice(byte[] data, int start, int len)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = start; i < start + len; i++)
    {
      String h = Integer.toHexString(data[i] & 0xFF);
      if (h.length() == 1)
        sb.append('0');
      sb.append(h.toUpperCase());
    }
    return sb.toString();
  }

  static String hexString(byte[] data, int len)
  {
    return hexSlice(data, 0, len);
  }
}
