/*
 * Holds id, type and banner strings with plain accessors on a SysResVo subclass; type is text, so
 * any branching on it compares strings.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 首页活动
 */
public class TopicActivityInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String type;
	private String banner;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBanner() {
		return banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}
}
