/*
 * Serializable SysResVo bean holding a single provincialCity string.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 城市
 */
public class City extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String provincialCity;

	public String getProvincialCity() {
		return provincialCity;
	}

	public void setProvincialCity(String provincialCity) {
		this.provincialCity = provincialCity;
	}
}
