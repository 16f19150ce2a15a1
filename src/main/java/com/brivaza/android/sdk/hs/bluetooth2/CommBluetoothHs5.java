/*
 * Frames parameter packets with no command byte for a device over a shared Bluetooth transport,
 * and parses its replies. The transport's receive handler pushes replies into onReceive.
 * sendCommandAndWait resends the packet and polls that latest reply through unpackPacket, while
 * sendPacket, sendRaw and sendAck write without waiting. Every send path steps the shared sequence
 * by two.
 */
package com.brivaza.android.sdk.hs.bluetooth2;

import android.os.SystemClock;
import android.util.Log;

import com.brivaza.android.sdk.hs.bluetooth.ReceiveListener;

public class CommBluetoothHs5 implements ReceiveListener {
	private boolean logEnabled = false;
	private String logTag = "CommBluetoothForHS5";
	/**
	 * This field is static, so all instances share it. Each constructor resets it to 1, and only
	 * its low byte is sent.
	 */
	private static int sendSequence;

	public BluetoothTransport connection;
	byte[] lastReceived = null;

	public CommBluetoothHs5(BluetoothTransport connection) {
		this.connection = connection;
		this.connection.receiveHandler.addListener(this);

		sendSequence = 1;
	}

	// Packet layout: B0, length, 00, sequence, params..., checksum
	private byte[] buildPacket(byte[] param) {
		byte[] pkg = new byte[4 + param.length + 1];
		pkg[0] = (byte) 0xB0;
		pkg[1] = (byte) (param.length + 2);
		pkg[2] = 0;
		pkg[3] = (byte) sendSequence;
		int checks = pkg[2] + pkg[3];
		for (int i = 0; i < param.length; i++) {
			pkg[i + 4] = param[i];
			checks += pkg[i + 4];
		}
		// The checksum is the low byte of the sum from index 2 onward. Params {10} with sequence 1
		// give B0 03 00 01 10 11.
		pkg[pkg.length - 1] = (byte) checks;
		return pkg;
	}

	public String bytesToHex(byte[] bytes, int len) {
		String str = "";
		for (int j = 0; j < len; j++) {
			String h = Integer.toHexString(bytes[j] & 0xFF);
			if (h.length() == 1) {
				h = '0' + h;
			}
			str += (h.toUpperCase());
		}
		return str;
	}

	public void sendAck(int idx) {
		byte[] pkg = new byte[6];
		pkg[0] = (byte) 0xB0;
		pkg[1] = (byte) 3;
		pkg[2] = (byte) 0xA0;
		// The ack echoes the given index plus one. For index 0 the packet is B0 03 A0 01 A9 4A.
		pkg[3] = (byte) (idx + 1);
		pkg[4] = (byte) 0xA9;
		pkg[5] = (byte) (pkg[2] + pkg[3] + pkg[4]);

		if (logEnabled) {
			Log.i(logTag, "send ack " + bytesToHex(pkg,pkg.length));
		}
		connection.write(pkg);
		sendSequence += 2;
	}

	@Override
	public void onReceive(byte[] data) {
		if (logEnabled) {
			Log.i(logTag, "接收到："+bytesToHex(data,data.length));
		}
		lastReceived = data;
	}

	public boolean prefixEquals(byte[] a, byte[] b, int len) {
		for (int i = 0; i < len; i++) {
			if (a[i] != b[i]) {
				return false;
			}
		}
		return true;
	}

	// Sends up to three times, waiting about 500 ms each time for a valid reply
	public byte[] sendCommandAndWait(byte[] param) {
		byte[] result = null;
		byte[] byteStr = buildPacket(param);
		lastReceived = null;

		int retry = 3;
		while (retry-- != 0) {
			if (logEnabled) {
				Log.i(logTag, "send " + bytesToHex(byteStr,byteStr.length));
			}
			// A fresh packet is built for each write from the same params and sequence, so its
			// bytes match the logged ones.
			connection.write(buildPacket(param));
			int timeout = 500;
			while (timeout-- > 0) {
				if (lastReceived == null) {
					SystemClock.sleep(1);
				} else {
					result = unpackPacket(lastReceived);
					if (result != null) {
						retry = 0;
						break;
					}
					SystemClock.sleep(1);
				}
			}
		}
		sendSequence += 2;
		return result;
	}

	public void sendRaw(final byte[] byteStr) {
		if (logEnabled) {
			Log.i(logTag, "send " + bytesToHex(byteStr,byteStr.length));
		}
		connection.write(byteStr);
		sendSequence += 2;
	}

	public void sendPacket(byte[] param) {
		byte[] byteStr = buildPacket(param);
		if (logEnabled) {
			Log.i(logTag, "send " + bytesToHex(byteStr,byteStr.length));
		}
		connection.write(byteStr);
		sendSequence += 2;
	}

	public byte[] unpackPacket(byte[] buffer) {
		byte[] retData = null;
		int len = buffer.length;
		// Every reply is logged here, whatever the value of logEnabled.
		Log.i("CommBlueTooth Unpackage", bytesToHex(buffer,len));
		if (buffer[0] != (byte) 0xA0) {
			Log.i("CommBlueTooth Unpackage Error", " Package head error");
			return retData;
		}

		// The total length must equal the length byte plus three, so a 6-byte reply needs 03 at
		// index 1.
		int dataLen = (int) buffer[1];
		if (dataLen + 3 != len) {
			return retData;
		}

		retData = new byte[len - 5];
		byte checksum = (byte) (buffer[2] + buffer[3]);
		for (int i = 0; i < len - 5; i++) {
			// The payload is bytes 4 to len-2. The checksum sums bytes 2 through len-2 and must
			// equal the last byte, so a 6-byte reply gives one payload byte.
			retData[i] = buffer[i + 4];
			checksum += (retData[i] & 0xFF);
		}
		if (checksum != buffer[len - 1]) {
			retData = null;
			return retData;
		}
		return retData;
	}
}
