/*
 * Ranking entry holding a text sid and a picture URL, with plain accessors and a fixed
 * serialization version.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 排行
 */
public class ThinRankEntity extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Neither field is checked, so both read back null until set.
	 */
	private String sid;
	private String picUrl;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
