/*
 * Encodes the current local date and time into an 11-byte frame, one byte per field, with the
 * checksum of bytes 3 to 9 last.
 */
package com.h5.diet.activity.bracelet.protocol;

import java.io.Serializable;
import java.util.Calendar;

public class SynTime implements Serializable {

// 同步当前日期时间
	public static byte[] write() {
		byte[] data=new byte[11];
		data[0]=(byte) 0x5a;
		data[1]=(byte) 0x11;
		data[2]=(byte) 0x7;

		Calendar cal = Calendar.getInstance();

		int year = cal.get(Calendar.YEAR);// 获取当前年份
		// Only the offset from 2000 is sent, so it must stay below 256 to survive the low-byte
		// mask.
		year = year - 2000;
		int month = cal.get(Calendar.MONTH) + 1;// 获取当前月份
		int date = cal.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int min = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);
		// WEEK_OF_MONTH follows the default locale's week rules and can be 0, in which case this
		// becomes -1 and is sent as 0xFF.
		int week = cal.get(Calendar.WEEK_OF_MONTH)-1;	

		data[3]=(byte)Integer.parseInt(Integer.toHexString(year&0xFF),16);
		data[4]=(byte) Integer.parseInt(Integer.toHexString(month&0xFF),16);
		data[5]=(byte)Integer.parseInt(Integer.toHexString(date&0xFF),16);
		data[6]=(byte)Integer.parseInt(Integer.toHexString(hour&0xFF),16);
		data[7]=(byte)Integer.parseInt(Integer.toHexString(min&0xFF),16);
		data[8]=(byte)Integer.parseInt(Integer.toHexString(second&0xFF),16);
		data[9]=(byte)Integer.parseInt(Integer.toHexString(week&0xFF),16);
		data[10]=(byte) CheckSumUtil.checkSum(data);
	
		return data;
	}
	
}
