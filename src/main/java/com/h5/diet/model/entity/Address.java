/*
 * Serializable SysResVo bean holding a receiver name, phone and address text, with getters and
 * setters and no checks.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 奖品收货地址
 */
public class Address extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * All three fields start null until set.
	 */
	private String receiver;
	private String phone;
	private String address;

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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
