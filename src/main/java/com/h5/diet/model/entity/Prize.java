/*
 * Prize-win record holding ids, names, a picture, a count, a win flag and a win type, all as text.
 * Every field has a plain getter and setter, with no checks or links between them.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 中奖记录
 */
public class Prize extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String orderId;
	private String name;
	private String levelName;
	private String picUrl;
	/**
	 * The count is text, so nothing here guarantees it parses as a number.
	 */
	private String num;
	/**
	 * A flag kept as text rather than a boolean; its allowed values are not checked here.
	 */
	private String isPrize;
	/**
	 * Stored independently of name and levelName, and nothing here keeps the three consistent.
	 */
	private String winTypeId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getIsPrize() {
		return isPrize;
	}

	public void setIsPrize(String isPrize) {
		this.isPrize = isPrize;
	}

	public String getWinTypeId() {
		return winTypeId;
	}

	public void setWinTypeId(String winTypeId) {
		this.winTypeId = winTypeId;
	}
}
