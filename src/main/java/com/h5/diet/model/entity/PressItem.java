/*
 * Prize item with a numeric id and descriptive text fields (name, type name, description, colour,
 * picture), all with plain accessors and serializable with version id 1.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 奖品
 */
public class PressItem extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A long here, where several sibling classes use String ids; it reads 0 when never set.
	 */
	private long id;
	private String name;
	private String typeName;
	private String description;
	/**
	 * Stored as text with no format check, so any colour notation the caller supplies is kept as
	 * is.
	 */
	private String colour;
	private String picUrl;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getColour() {
		return colour;
	}

	public void setColour(String colour) {
		this.colour = colour;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
