/*
 * Wristband setting item holding two text fields, dType and dOccur.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 手环设置项
 */
public class BraceletSetEntity extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String dType;
	private String dOccur;

	/**
	 * Accessor names follow the field names directly, giving getdType and setdType rather than
	 * getDType.
	 */
	public String getdType() {
		return dType;
	}

	public void setdType(String dType) {
		this.dType = dType;
	}

	public String getdOccur() {
		return dOccur;
	}

	public void setdOccur(String dOccur) {
		this.dOccur = dOccur;
	}
}
