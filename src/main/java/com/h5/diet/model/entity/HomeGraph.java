/*
 * Holds one graph point, a dates String, a datesTxt String and a double value, as a serializable
 * SysResVo; NavHomeInfo keeps a list of these.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

public class HomeGraph extends SysResVo implements Serializable {

	private String dates;
	/**
	 * Primitive double, so an unset value reads as 0.0, not null.
	 */
	private double values;
	private String datesTxt;

	public String getDatesTxt() {
		return datesTxt;
	}

	public void setDatesTxt(String datesTxt) {
		this.datesTxt = datesTxt;
	}

	public double getValues() {
		return values;
	}

	public void setValues(double values) {
		this.values = values;
	}

	public String getDates() {
		return dates;
	}

	public void setDates(String dates) {
		this.dates = dates;
	}

}
