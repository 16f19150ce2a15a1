/*
 * Five-element entry holding a name and a brief as text.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 五行
 */
public class ElementInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No field is validated; an unset one reads back null.
	 */
	private String name;
	private String brief;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}
}
