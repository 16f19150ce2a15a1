/*
 * Holds four strings, name, picUrl, escuse and suggest, with a getter and setter for each on a
 * SysResVo subclass.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 运动详情
 */
public class SportDetailInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String picUrl;
	/**
	 * The accessor names follow this field's spelling exactly, as getEscuse and setEscuse, so any
	 * mapping based on property names must use that spelling.
	 */
	private String escuse;
	private String suggest;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getEscuse() {
		return escuse;
	}

	public void setEscuse(String escuse) {
		this.escuse = escuse;
	}

	public String getSuggest() {
		return suggest;
	}

	public void setSuggest(String suggest) {
		this.suggest = suggest;
	}
}
