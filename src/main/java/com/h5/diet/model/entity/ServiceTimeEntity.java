/*
 * Carries a single text value, now, on top of SysResVo.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 服务器时间
 */
public class ServiceTimeEntity extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as received: no parsing happens here, and no local clock is read.
	 */
	private String now;

	public String getNow() {
		return now;
	}

	public void setNow(String now) {
		this.now = now;
	}
}
