/*
 * Exercise entry holding an id, a name and a picture URL as text, serializable with version id 1.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 运动
 */
public class Sport extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * All three fields are unchecked text, so any of them reads back null if never set.
	 */
	private String sportId;
	private String name;
	private String picUrl;

	public String getSportId() {
		return sportId;
	}

	public void setSportId(String sportId) {
		this.sportId = sportId;
	}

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
}
