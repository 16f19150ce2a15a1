/*
 * Delivery address holding receiver, phone, postal code, province, district and street as text,
 * plus two int markers. Each field is set and read on its own, with no validation.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String receiver;
	/**
	 * phone and poscode are text with no format or length check in this class.
	 */
	private String phone;
	private String poscode;
	private String province;
	private String district;
	private String address;
	/**
	 * Int marker defaulting to 0. No rule here limits how many addresses carry it or which values
	 * it may take.
	 */
	private int defaultadd;
	/**
	 * A second int marker, independent of defaultadd, that also defaults to 0.
	 */
	private int selected;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPoscode() {
		return poscode;
	}

	public void setPoscode(String poscode) {
		this.poscode = poscode;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getDefaultadd() {
		return defaultadd;
	}

	public void setDefaultadd(int defaultadd) {
		this.defaultadd = defaultadd;
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}
}
