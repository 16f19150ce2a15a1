/*
 * Computes a 16-bit CRC over an array of byte values held as ints, starting from 0xffff and, for
 * each element, shifting right eight times and folding in 0x1021 whenever the low bit is set.
 */
package com.brivaza.android.sdk.hs.bluetooth.manager;

public class Crc16Calculator
{
	private int[] data;
	int crc,index,i;
	int[] crcbytes = new int[2];
	
	public Crc16Calculator(int[] input) 
	{
		this.data = input;
	}
	
	public void setData(int[] data)
	{
		this.data = data;
	}
	
	public int[] getData()
	{
		return data;
	}
	
	public int computeCrc16()
	{
		crc = 0xffff;
		crcbytes[0] = crc & 0xff;
		crcbytes[1] = crc & 0xff;
		
		// Elements should be 0–255 so the result stays within 16 bits; empty data returns 0xffff.
		for (index = 0; index < data.length; index++)
		{
			crcbytes[0] = crcbytes[0] ^ data[index];
			crc = crcbytes[0] + (crcbytes[1] << 8);
			for (i = 0; i < 8; i++)
			{
				if ((crc & 1) == 1)
				{
					crc = crc >> 1 ^ 0x1021;
				}
				else
				{
					crc = crc >> 1;
				}
			}
			crcbytes[0] = crc & 0xff;
			crcbytes[1] = (crc & 0xff00) >> 8;
		}
		
		return crc;
		
	}

}
