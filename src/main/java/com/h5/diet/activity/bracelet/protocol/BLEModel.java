/*
 * Builds one fixed ten-byte frame whose last byte is the checksum of bytes 3 to 8; with these
 * constants that checksum is always 0x3B.
 */
package com.h5.diet.activity.bracelet.protocol;

import java.io.Serializable;

/*蓝牙连接*/
public class BLEModel implements Serializable{

	public static byte[] write()
	{
		byte[] data=new byte[10];
		data[0]=(byte) 0x5a;
		data[1]=(byte) 0x1f;
		data[2]=(byte) 0x6;
		data[3]=(byte) 0x20;
		data[4]=(byte) 0x3;
		data[5]=(byte) 0x20;
		data[6]=(byte) 0x3;
		data[7]=(byte) 0xf4;
		data[8]=(byte) 0x1;
		data[9]=(byte) CheckSumUtil.checkSum(data);

		return data;
	}

}
