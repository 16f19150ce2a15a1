/*
 * Current solar-term entry with a name and a cover as text.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 当前节气
 */
public class CurrentTerm extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both fields read back null if never set.
	 */
	private String name;
	private String cover;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}
}
