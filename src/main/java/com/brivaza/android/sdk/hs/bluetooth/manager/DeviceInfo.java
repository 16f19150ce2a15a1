/*
 * Holds raw byte arrays for nine device attributes plus an untyped item list, with a getter and
 * setter per field; nothing here parses or checks the bytes.
 */
package com.brivaza.android.sdk.hs.bluetooth.manager;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfo {
	private byte[] protocol;
	private byte[] name;
	private byte[] firmware;
	private byte[] hardware;
	private byte[] manufacturer;
	private byte[] mode;
	private byte[] serial;
	private byte[] extra1;
	private byte[] extra2;
	/**
	 * Public and replaceable through setItems, so callers may share and change the same list
	 * instance that getItems returns.
	 */
	public List items = new ArrayList();

	/**
	 * The list is freshly created above, so clearing it leaves it empty; every byte field stays
	 * null.
	 */
	public DeviceInfo() {
		items.clear();
	}

	/**
	 * Stores the given array references without copying, so later writes to a caller's array show
	 * through the getters; items stays an empty list.
	 */
	public DeviceInfo(byte[] p, byte[] nm, byte[] f, byte[] h, byte[] m,
			byte[] md, byte[] s, byte[] e1, byte[] e2) {
		protocol = p;
		name = nm;
		firmware = f;
		hardware = h;
		manufacturer = m;
		mode = md;
		serial = s;
		extra1 = e1;
		extra2 = e2;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public void setProtocol(byte[] p) {
		protocol = p;
	}

	public byte[] getProtocol() {
		return protocol;
	}

	public void setName(byte[] nm) {
		name = nm;
	}

	public byte[] getName() {
		return name;
	}

	public void setFirmware(byte[] f) {
		firmware = f;
	}

	public byte[] getFirmware() {
		return firmware;
	}

	public void setHardware(byte[] h) {
		hardware = h;
	}

	public byte[] getHardware() {
		return hardware;
	}

	public void setManufacturer(byte[] m) {
		manufacturer = m;
	}

	public byte[] getManufacturer() {
		return manufacturer;
	}

	public void setMode(byte[] md) {
		mode = md;
	}

	public byte[] getMode() {
		return mode;
	}

	public void setSerial(byte[] s) {
		serial = s;
	}

	public byte[] getSerial() {
		return serial;
	}

	public void setExtra1(byte[] e) {
		extra1 = e;
	}

	public byte[] getExtra1() {
		return extra1;
	}

	public void setExtra2(byte[] e) {
		extra2 = e;
	}

	public byte[] getExtra2() {
		return extra2;
	}

	public List getItems() {
		return items;
	}
}
