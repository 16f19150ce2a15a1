/*
 * Holds body profile values and encodes height, weight, age and sex into data[3] to data[6] of a
 * 12-byte frame, followed by four constant bytes and a checksum over bytes 3 to 10.
 */
package com.h5.diet.activity.bracelet.protocol;

import android.util.Log;

import java.io.Serializable;

public class SynUserProfilesModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private int age; // 年龄
	private int sex; // 性别
	private int heigh; // 身高
	private int weigh; // 体重
	private int water; // 目标水量
	
	private int fat; // 目标体脂率
	
	

	public int getFat() {
		return fat;
	}


	public void setFat(int fat) {
		this.fat = fat;
	}


	public int getWater() {
		return water;
	}


	public void setWater(int water) {
		this.water = water;
	}


	public int getAge() {
		return age;
	}

	public int getHeigh() {
		return heigh;
	}


	public void setHeigh(int heigh) {
		this.heigh = heigh;
	}


	public int getWeigh() {
		return weigh;
	}


	public void setWeigh(int weigh) {
		this.weigh = weigh;
	}


	public void setAge(int age) {
		this.age = age;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}


	public byte[] write() {
		byte[] data = new byte[12];
		data[0] = 0x5a;
		data[1] = 0x16;
		data[2] = 0x08;

		// Logs the four encoded values at error level on every call.
		Log.e("--", heigh+"--"+weigh+"--"+age+"--"+sex);
		// Each value keeps only its low byte, e.g. height 170 becomes 0xAA, and a weight of 300
		// would wrap to 0x2C.
		data[3] = (byte)Integer.parseInt(Integer.toHexString(heigh&0xff),16);
		data[4] = (byte)Integer.parseInt(Integer.toHexString(weigh&0xff),16);
		data[5] = (byte)Integer.parseInt(Integer.toHexString(age&0xff),16);
		data[6] = (byte)Integer.parseInt(Integer.toHexString(sex&0xff),16);
		// data[7] to data[10] are the same on every call, whatever the object holds.
		data[7] = (byte)0xc7;
		data[8] = (byte)0;
		String hexString = Integer.toHexString(water);
		data[9] = (byte)0x57; //87
		data[10] = (byte)0x2;

		data[11] = (byte) CheckSumUtil.checkSum(data);
		
		return data;
	}

}
