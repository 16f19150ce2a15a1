/*
 * Frames commands to a device over a shared Bluetooth transport and reads its replies. Outgoing
 * packets get a rolling counter and an additive checksum and are written to the transport. Replies
 * arrive through onReceive, which keeps only the latest one. sendCommandAndWait polls that stored
 * reply and checks it with unpackPacket, returning just the payload.
 */
package com.brivaza.android.sdk.hs.bluetooth2;

import android.os.SystemClock;
import android.util.Log;

import com.brivaza.android.sdk.hs.bluetooth.ReceiveListener;

public class CommBluetoothHs3 implements ReceiveListener {
	private boolean logEnabled = true;
	private String logTag = "CommBluetoothForHS3";
	/**
	 * Every instance shares this counter, and each constructor resets it to 1. Only its low byte
	 * goes into a packet, so it wraps at 256.
	 */
	public static int sendCounter;

	byte[] lastReceived = null;
	byte[] lastPacket = null;
	public String deviceAddress;
	public String deviceName;

	public BluetoothTransport connection;

	public CommBluetoothHs3(BluetoothTransport connection) {
		this.connection = connection;

		// Registers for incoming data so that onReceive can pass replies to a waiting sender.
		this.connection.receiveHandler.addListener(this);

		sendCounter = 1;
	}

	// Packet layout: B0, length, A6, command, counter, params..., checksum
	private byte[] buildPacket(byte command, byte[] param) {
		int paramLen = (param != null) ? param.length : 0;
		byte[] pkg = new byte[6 + paramLen];
		pkg[0] = (byte) 0xB0;
		pkg[1] = (byte) (paramLen + 3);
		pkg[2] = (byte) 0xA6;
		pkg[3] = command;
		pkg[4] = (byte) sendCounter;
		int checks = pkg[2] + pkg[3] + pkg[4];
		for (int i = 0; i < paramLen; i++) {
			pkg[i + 5] = param[i];
			checks += pkg[i + 5];
		}
		// The checksum is the low byte of the sum of bytes from index 2 onward. With command 0x20,
		// counter 1 and no params, the packet is B0 03 A6 20 01 C7.
		pkg[5 + paramLen] = (byte) checks;
		lastPacket = pkg;
		return lastPacket;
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

	public byte[] sendCommand(byte command) {
		byte[] byteStr = buildPacket(command, null);
		if (logEnabled) {
			Log.i(logTag, "send command " + bytesToHex(byteStr,byteStr.length));
		}
		connection.write(byteStr);
		sendCounter++;
		return null;
	}

	// Sends up to three times, waiting about 500 ms each time for a valid reply
	public byte[] sendCommandAndWait(byte command, byte[] param) {
		byte[] result = null;
		byte[] byteStr = buildPacket(command, param);
		// This is cleared only once, before the first send, so a reply that arrives during any
		// retry is still seen.
		lastReceived = null;

		int retry = 3;
		while (retry-- != 0) {

			if (logEnabled) {
				Log.i(logTag, "send command " + bytesToHex(byteStr,byteStr.length));
			}
			connection.write(byteStr);

			int timeout = 500;
			while (timeout-- > 0) {
				if (lastReceived == null) {
					SystemClock.sleep(1);
				} else {
					result = unpackPacket(command, lastReceived);
					if (result != null) {
						// Setting retry to 0 makes the outer test 0 != 0 fail, which ends the
						// resends.
						retry = 0;
						break;
					}
					SystemClock.sleep(1);
				}
			}
		}
		// The counter moves on by two whether or not a reply was found.
		sendCounter += 2;
		return result;
	}

	public byte[] unpackPacket(byte command, byte[] buffer) {
		byte[] retData = null;
		int len = buffer.length;
		if (logEnabled) {
			Log.i(logTag, "CommBlueTooth Unpackage " + bytesToHex(buffer, len));
		}
		if (buffer[0] != (byte) 0xA0) {
			if (logEnabled) {
				Log.i(logTag, " Package head error");
			}
			return retData;
		}

		int dataLen = (buffer[1] & 0xFF);
		if (logEnabled) {
			Log.i(logTag, dataLen + "+3=" + len);
		}
		// The declared length counts the bytes after the first three, so a 7-byte reply needs 04
		// at index 1.
		if (dataLen + 3 != len) {
			if (logEnabled) {
				Log.i(logTag, " Package length error" + dataLen);
			}
			return retData;
		}

		if (buffer[2] != (byte) 0xA6) {
			return retData;
		}

		// For these four commands, byte 3 of the reply must be FF; other commands skip this check.
		switch (command) {
		case (byte) 0x20: {
			if (buffer[3] != (byte) 0xFF) {
				return retData;
			}
		}
			break;
		case (byte) 0x23: {
			if (buffer[3] != (byte) 0xFF) {
				return retData;
			}
		}
			break;
		case (byte) 0x25: {
			if (buffer[3] != (byte) 0xFF) {
				return retData;
			}
		}
			break;
		case (byte) 0x27: {
			if (buffer[3] != (byte) 0xFF) {
				return retData;
			}
		}
			break;
		default:
			break;
		}

		byte checksum = (byte) (buffer[2] + buffer[3] + buffer[4]);
		for (int i = 5; i < len - 1; i++) {
			checksum += buffer[i];
		}
		// The sum of bytes 2 up to the one before last must match the final byte. The payload is
		// bytes 5 to len-2, so a 7-byte reply yields one byte.
		if (checksum == buffer[len - 1]) {
			retData = new byte[len - 6];
			for (int i = 0; i < len - 6; i++) {
				retData[i] = buffer[i + 5];
				checksum += (retData[i] & 0xFF);
			}
		} else {
			return retData;
		}
		return retData;
	}
}
