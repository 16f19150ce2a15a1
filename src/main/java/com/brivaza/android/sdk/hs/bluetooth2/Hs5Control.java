package com.brivaza.android.sdk.hs.bluetooth2;

import com.brivaza.android.sdk.hs.state.BooleanDispatcher;

/**
 * 一台经普通蓝牙连上的 HS5 秤：把家里的 Wi-Fi（名称、加密方式、密码）发给秤，结果经 wifiResult 通知
 */
public class Hs5Control {
	// 设置 Wi-Fi：71 security ssidLen ssid... keyLen key...；应答 71 status（00 成功）
	static final byte SET_WIFI = (byte) 0x71;

	public BooleanDispatcher wifiResult = new BooleanDispatcher();
	public final CommBluetoothHs5 comm;
	public final String address;
	public final String name;

	public Hs5Control(BluetoothTransport transport, String address, String name) {
		this.comm = new CommBluetoothHs5(transport);
		this.address = address;
		this.name = name;
	}

	public boolean setWifi(String ssid, int security, String password) {
		byte[] ssidBytes = ssid.getBytes();
		byte[] keyBytes = password == null ? new byte[0] : password.getBytes();
		byte[] param = new byte[4 + ssidBytes.length + keyBytes.length];
		param[0] = SET_WIFI;
		param[1] = (byte) security;
		param[2] = (byte) ssidBytes.length;
		System.arraycopy(ssidBytes, 0, param, 3, ssidBytes.length);
		param[3 + ssidBytes.length] = (byte) keyBytes.length;
		System.arraycopy(keyBytes, 0, param, 4 + ssidBytes.length, keyBytes.length);
		byte[] answer = this.comm.sendCommandAndWait(param);
		boolean ok = answer != null && answer.length >= 2 && answer[0] == SET_WIFI && answer[1] == 0;
		if (answer != null) {
			this.comm.sendAck(this.comm.lastReceived[3]);
		}
		this.wifiResult.onBooleanSet(ok);
		return ok;
	}

	@Override
	public String toString() {
		return "HS5 " + this.name + " " + this.address;
	}
}
