/*
 * Holds alarm settings and encodes them into a 14-byte frame. write reads only time and mode, so
 * time must be set first or Calendar.setTime fails on null. Date parts are taken in the default
 * time zone, each cut to its low byte, and the last byte is the checksum of bytes 3 to 12.
 */
package com.h5.diet.activity.bracelet.protocol;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class ClockModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private int mode; // 模式
	private int number;
	private int state;
	private Date time; // 时间
	private String duration;//时长
	private int weekRepeat;//周重复
	private String eventRepeat;//事件重复
	
	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public int getWeekRepeat() {
		return weekRepeat;
	}

	public void setWeekRepeat(int weekRepeat) {
		this.weekRepeat = weekRepeat;
	}

	public String getEventRepeat() {
		return eventRepeat;
	}

	public void setEventRepeat(String eventRepeat) {
		this.eventRepeat = eventRepeat;
	}

	// 闹钟设置
	public byte[] write() {
		byte[] data = new byte[14];
		data[0] = 0x5a;
		data[1] = 0x12;
		data[2] = 0x0a;
		data[3] = 0x11;

		Calendar cal = Calendar.getInstance();
		cal.setTime(time);

		int year = cal.get(Calendar.YEAR);
		// The year goes out as an offset from 2000 in one byte.
		year = year - 2000;
		// Calendar.MONTH counts from 0, so adding 1 sends January as 1.
		int month = cal.get(Calendar.MONTH) + 1;
		int date = cal.get(Calendar.DAY_OF_MONTH);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int min = cal.get(Calendar.MINUTE);

		
		// Masking and then parsing the hex string yields value & 0xFF, e.g. day 31 becomes 0x1F.
		data[4] = (byte) Integer.parseInt(Integer.toHexString(year & 0xFF), 16);
		data[5] = (byte) Integer
				.parseInt(Integer.toHexString(month & 0xFF), 16);
		data[6] = (byte) Integer.parseInt(Integer.toHexString(date & 0xFF), 16);
		data[7] = (byte) Integer.parseInt(Integer.toHexString(hour & 0xFF), 16);
		data[8] = (byte) Integer.parseInt(Integer.toHexString(min & 0xFF), 16);

		
		data[9] = 0x1e;
		data[10] = (byte) 0x9f;
		data[11] = (byte) 0x1;
		
		
		
		// Modes 1, 2 and 3 select 0x1, 0x10 and 0x11; any other mode keeps the 0x1 set just above.
		switch (mode) {
		case 1:
			data[11] = (byte) 0x1;
			break;
		case 2:
			data[11] = (byte) 0x10;
			break;
		case 3:
			data[11] = (byte) 0x11;
			break;
		default:
			break;
		}
		data[12] = 0;
		
		data[13] = (byte) CheckSumUtil.checkSum(data);

		return data;
	}

	public ClockModel read(byte[] packet) {
		return new ClockModel();
	}
}
