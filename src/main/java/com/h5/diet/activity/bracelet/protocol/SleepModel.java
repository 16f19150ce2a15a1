/*
 * Holds a sleep window as start and end hour and minute and encodes it into an 8-byte frame, with
 * each value cut to its low byte and a checksum over bytes 3 to 6.
 */
package com.h5.diet.activity.bracelet.protocol;

import java.io.Serializable;

public class SleepModel  implements Serializable{
	
	
	private int startHour; //开始时间小时
	private int startMinues; //开始时间分钟
	private int endHour; //结束时间小时
	private int endMinues;//结束时间分钟
	
	
	
	public int getStartHour() {
		return startHour;
	}


	public void setStartHour(int startHour) {
		this.startHour = startHour;
	}


	public int getStartMinues() {
		return startMinues;
	}


	public void setStartMinues(int startMinues) {
		this.startMinues = startMinues;
	}


	public int getEndHour() {
		return endHour;
	}


	public void setEndHour(int endHour) {
		this.endHour = endHour;
	}


	public int getEndMinues() {
		return endMinues;
	}


	public void setEndMinues(int endMinues) {
		this.endMinues = endMinues;
	}


	public byte[]  write(){
		
		byte[] data=new byte[8];
		data[0]=0x5a;
		data[1]=0x14;
		data[2]=0x4;
		data[3]=(byte) Integer.parseInt(Integer.toHexString(startHour & 0xFF),16);
		data[4]=(byte) Integer.parseInt(Integer.toHexString(startMinues & 0xFF),16);
		
		data[5]=(byte) Integer.parseInt(Integer.toHexString(endHour & 0xFF),16);
		data[6]=(byte) Integer.parseInt(Integer.toHexString(endMinues & 0xFF),16);

		// E.g. 22:30 to 7:00 gives 22+30+7+0 = 59, so 0x3B; there is no range check, so 70 minutes
		// would go out unchanged as 0x46.
		data[7]= (byte) CheckSumUtil.checkSum(data);
		return data;
		
	}
	
	
	
	

}
