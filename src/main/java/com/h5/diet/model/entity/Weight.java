/*
 * Weight record holding the weight and two date texts, all as strings, with plain accessors.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 体重记录
 */
public class Weight extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Weight is text, so it carries no unit and gets no numeric check here.
	 */
	private String weight;
	/**
	 * createDate and dateTxt are stored separately, and neither is derived from the other.
	 */
	private String createDate;
	private String dateTxt;

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getDateTxt() {
		return dateTxt;
	}

	public void setDateTxt(String dateTxt) {
		this.dateTxt = dateTxt;
	}
}
