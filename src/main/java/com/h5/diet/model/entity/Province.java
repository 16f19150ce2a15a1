/*
 * Province entry pairing a province name with a list of City entries, serializable with version id
 * 1.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;
import java.util.List;

/**
 * 省份
 */
public class Province extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String province;
	private List<City> citys;

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public List<City> getCitys() {
		return citys;
	}

	/**
	 * Stores the list reference as given, so the caller and this object share the same list.
	 */
	public void setCitys(List<City> citys) {
		this.citys = citys;
	}
}
