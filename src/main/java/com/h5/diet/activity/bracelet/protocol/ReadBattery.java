/*
 * Builds battery-read, lock-screen-time, shutdown and two measurement-start frames. The frames
 * that do not call checkSum end in a literal equal to data[3], which is what checkSum would give.
 */
package com.h5.diet.activity.bracelet.protocol;

import java.io.Serializable;

public class ReadBattery implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	//4.获取电量
	public static  byte[] readButtery() {
		byte[] data=new byte[5];
		data[0]=(byte) 0x5a;
		data[1]=(byte) 0x87;
		data[2]=(byte) 0x1;
		data[3]=(byte) 0x1;
		data[4]=(byte) 0x1;
		return data;
	}

	//5.设置锁屏时间
	public static byte[] lockScreen(int lockTime) {
		byte[] data=new byte[5];
		data[0]=(byte) 0x5a;
		data[1]=(byte) 0x17;
		data[2]=(byte) 0x1;
		// Only the low byte of lockTime is sent, and it is echoed as the checksum, e.g. 300
		// becomes 0x2C.
		data[3]=(byte) Integer.parseInt(Integer.toHexString(lockTime&0xFF),16);
		data[4]=(byte)CheckSumUtil.checkSum(data);
		return data;
	}

	



	//6.关机
	public static byte[] shutdown() {
		byte[] data=new byte[5];
		data[0]=(byte) 0x5a;
		data[1]=(byte) 0x20;
		data[2]=(byte) 0x1;
		data[3]=(byte) 0x1;
		data[4]=(byte) 0x1;
		return data;
	}


	//	 7.开始测量体脂
	public static byte[] startFatmeasure() {
		byte[] data=new byte[6];
		data[0]=(byte) 0x5a;
		data[1]=(byte) 0x18;
		data[2]=(byte) 0x2;
		data[3]=(byte) 0x20;
		data[4]=(byte) 0x11;
		data[5]=(byte)CheckSumUtil.checkSum(data);
		return data;
	}


	/**
	 * Differs from startFatmeasure only in data[3], so its checksum is 0x10+0x11 = 0x21 instead of
	 * 0x31.
	 */
	public static byte[] startMatching() {
		byte[] data=new byte[6];
		data[0]=(byte) 0x5a;
		data[1]=(byte) 0x18;
		data[2]=(byte) 0x2;
		data[3]=(byte) 0x10;
		data[4]=(byte) 0x11;
		data[5]=(byte)CheckSumUtil.checkSum(data);
		return data;

	}

}
