/*
 * Constitution entry holding id, cn_name and icon as text.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 体质
 */
public class ConstellationInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * The underscored name carries through to the accessors as getCn_name and setCn_name.
	 */
	private String cn_name;
	private String icon;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCn_name() {
		return cn_name;
	}

	public void setCn_name(String cn_name) {
		this.cn_name = cn_name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
