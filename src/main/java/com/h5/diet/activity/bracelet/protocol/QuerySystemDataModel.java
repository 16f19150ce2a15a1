/*
 * Builds four 5-byte query frames that differ only in data[3]. Because the checksum covers index 3
 * alone, the last byte always repeats data[3], e.g. QueryTime ends 0x11, 0x11.
 */
package com.h5.diet.activity.bracelet.protocol;

import java.io.Serializable;

public class QuerySystemDataModel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	
	//1.查询系统日期
	public static  byte[] QueryTime() {
		byte[] data=new byte[5];
		data[0]=(byte) 0x5a;
		data[1]=(byte) 0x84;
		data[2]=(byte) 0x1;
		// The values 0x11, 0x13, 0x14 and 0x16 equal data[1] of the frames that SynTime,
		// TaskModel, SleepModel and SynUserProfilesModel build.
		data[3]=(byte) 0x11;
		data[4]=(byte) CheckSumUtil.checkSum(data);
		return data;
	}
 

	//2.查询任务预设置和任务状态
	public static  byte[] QueryTask() {
		byte[] data=new byte[5];
		data[0]=(byte) 0x5a;
		data[1]=(byte) 0x84;
		data[2]=(byte) 0x1;
		data[3]=(byte) 0x13;
		data[4]=(byte) CheckSumUtil.checkSum(data);
		return data;
	}
	
	//3.查询睡眠时间预设
	public static  byte[] QuerySleepTime() {
		byte[] data=new byte[5];
		data[0]=(byte) 0x5a;
		data[1]=(byte) 0x84;
		data[2]=(byte) 0x1;
		data[3]=(byte) 0x14;
		data[4]=(byte) CheckSumUtil.checkSum(data);
		return data;
	}
	
	
	//4.查询用户身体基本信息
	public static  byte[] QueryUserProfile() {
		byte[] data=new byte[5];
		data[0]=(byte) 0x5a;
		data[1]=(byte) 0x84;
		data[2]=(byte) 0x1;
		data[3]=(byte) 0x16;
		data[4]=(byte) CheckSumUtil.checkSum(data);
		return data;
	}
}
