/*
 * Holds one item as six strings, id, name, icon, dateTxt, type and upCount, plus an int upIsMe,
 * all exposed through plain accessors.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 专题活动
 */
public class SpecialEventItemInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String icon;
	private String dateTxt;
	private String type;
	/**
	 * upCount is text while upIsMe is an int, so raising a count means parsing upCount and writing
	 * the result back as a string.
	 */
	private String upCount;
	private int upIsMe;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getDateTxt() {
		return dateTxt;
	}

	public void setDateTxt(String dateTxt) {
		this.dateTxt = dateTxt;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUpCount() {
		return upCount;
	}

	public void setUpCount(String upCount) {
		this.upCount = upCount;
	}

	public int getUpIsMe() {
		return upIsMe;
	}

	public void setUpIsMe(int upIsMe) {
		this.upIsMe = upIsMe;
	}
}
