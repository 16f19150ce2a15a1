/*
 * Pairs a name and an id, both strings, and unlike its sibling classes does not extend SysResVo.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 分类
 */
public class Type implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String id;

	public Type() {
	}

	/**
	 * Takes name before id, so new Type("x", "1") gives name "x" and id "1".
	 */
	public Type(String name, String id) {
		this.name = name;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
