/*
 * Product entry mixing text data with int counters and boolean flags. The text fields cover id,
 * name, content, picture, price and purchase count, while the ints and booleans track collection
 * and selection state. Each field is read and written on its own, with no validation or derived
 * values.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 商品
 */
public class Product extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String content;
	private String picUrl;
	/**
	 * price and hasbuyNum are text, so neither is parsed or range-checked in this class.
	 */
	private String price;
	private String hasbuyNum;
	/**
	 * count, collectNum and iscollect are ints that default to 0; iscollect is an int rather than
	 * a boolean, so it can hold any value, not just 0 or 1.
	 */
	private int count;
	private int collectNum;
	private int iscollect;
	/**
	 * checked and edit default to false and are set independently of every other field.
	 */
	private boolean checked;
	private boolean edit;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getHasbuyNum() {
		return hasbuyNum;
	}

	public void setHasbuyNum(String hasbuyNum) {
		this.hasbuyNum = hasbuyNum;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCollectNum() {
		return collectNum;
	}

	public void setCollectNum(int collectNum) {
		this.collectNum = collectNum;
	}

	public int getIscollect() {
		return iscollect;
	}

	public void setIscollect(int iscollect) {
		this.iscollect = iscollect;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isEdit() {
		return edit;
	}

	public void setEdit(boolean edit) {
		this.edit = edit;
	}
}
