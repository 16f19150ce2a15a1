/*
 * Response telling a client about an app update: forced flag, remark, numeric version, update URL
 * and a versionovert string, on top of SysResVo's code fields.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

public class UpdateAppInfo extends SysResVo implements Serializable {

	/**
	 * isforced is text, so callers must compare the exact string; this class does not turn it into
	 * a boolean.
	 */
	private String isforced;
	private String versionovert;
	private String remark;
	/**
	 * As a double, version cannot tell "1.10" from "1.1", since both parse to 1.1, and it reads
	 * 0.0 when unset.
	 */
	private double version;
	private String updateUrl;

	public String getIsforced() {
		return isforced;
	}

	public void setIsforced(String isforced) {
		this.isforced = isforced;
	}

	public String getVersionovert() {
		return versionovert;
	}

	public void setVersionovert(String versionovert) {
		this.versionovert = versionovert;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public double getVersion() {
		return version;
	}

	public void setVersion(double version) {
		this.version = version;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}



}
