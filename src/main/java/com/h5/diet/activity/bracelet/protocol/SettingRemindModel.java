/*
 * Encodes a reminder kind and status into a 9-byte frame: kind in data[3] and status in data[4],
 * then fixed bytes and a checksum over bytes 3 to 7.
 */
package com.h5.diet.activity.bracelet.protocol;

import java.io.Serializable;

public class SettingRemindModel implements Serializable {

	private int remindKind; // 提醒种类 1-12
	private int status; // 状态 1-3

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getRemindKind() {
		return remindKind;
	}

	public void setRemindKind(int remindKind) {
		this.remindKind = remindKind;
	}

	public byte[] write() {

		byte[] data = new byte[9];
		data[0] = 0x5a;
		data[1] = 0x15;
		data[2] = 0x05;
		// Kinds outside 1-12 and statuses outside 1-3 leave their byte at 0; data[5] and data[6]
		// are 0 for every kind, since case 1 only restates the default.
		switch (remindKind) {
		case 1:
			data[3] = 0x1;
			data[5] = 0x0;
			data[6] = 0x0;
			break;
		case 2:
			data[3] = 0x2;
			break;
		case 3:
			data[3] = 0x3;
			break;
		case 4:
			data[3] = 0x4;
			break;
		case 5:
			data[3] = 0x5;
			break;
		case 6:
			data[3] = 0x6;
			break;
		case 7:
			data[3] = 0x7;
			break;
		case 8:
			data[3] = 0x8;
			break;
		case 9:
			data[3] = 0x9;
			break;
		case 10:
			data[3] = 0xA;
			break;
		case 11:
			data[3] = 0xB;
			break;
		case 12:
			data[3] = 0xC;
			break;
		default:
			break;
		}
		switch (status) {
		case 1:
			data[4] = 0x1;
			break;
		case 2:
			data[4] = 0x2;
			break;
		case 3:
			data[4] = 0x3;
			break;
		}
		data[7] = 0x1;
		// E.g. kind 2 and status 1 give 2+1+0+0+1 = 0x04.
		data[8] = (byte) CheckSumUtil.checkSum(data);
		return data;

	}

}
