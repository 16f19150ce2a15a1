/*
 * Wraps a list of AddressInfo entries in addressList, which is null until set; the setter keeps
 * the caller's list instance.
 */
package com.h5.diet.model.info;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表
 */
public class MyAddressInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<AddressInfo> addressList;

	public List<AddressInfo> getAddressList() {
		return addressList;
	}

	public void setAddressList(List<AddressInfo> addressList) {
		this.addressList = addressList;
	}
}
