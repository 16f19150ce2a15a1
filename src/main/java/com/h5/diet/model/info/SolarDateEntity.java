/*
 * Pairs a label with a date, both kept as strings with no parsing; TiKongInfo holds a list of
 * these in solarDate.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 节气日期
 */
public class SolarDateEntity extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String label;
	private String date;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
