/*
 * Builds one fixed 18-byte frame in which every byte is a constant, so the checksum over bytes 3
 * to 16 is always 0x2E, with 0x88 counting as -120 in the signed sum.
 */
package com.h5.diet.activity.bracelet.protocol;

import java.io.Serializable;

public class TaskModel implements Serializable {

	//设置任务
	public byte[] write() {
		byte[] data = new byte[18];
		data[0] = 0x5a;
		data[1] = 0x13;
		data[2] = 0x0E;
		data[3] = 0x11;
		
		data[4]=0x1;
		data[5]=0x13;
		data[6]=(byte) 0x88;
		data[7]=0xF;
		data[8]=0x5;
		data[9]=0x19;
		data[10]=0x9;
		data[11]=0xA;
		data[12]=0xF;
		data[13]=0x5;
		data[14]=0x19;
		data[15]=0xA;
		data[16]=0xA;
		
		data[17]=(byte) CheckSumUtil.checkSum(data);
		return data;

	}

}
