/*
 * Flash-sale entry holding id, name, type name, picture, start time and share link as text, plus
 * an int type and two boolean flags. Fields are independent: setters store values as given and
 * getters return them.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 抢购
 */
public class RushBuyEntity extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String typeName;
	private String picUrl;
	/**
	 * Start time is text in whatever format the caller supplies; nothing here parses it or
	 * compares it with a clock.
	 */
	private String startTime;
	private String fullShareLink;
	/**
	 * Defaults to 0; it is kept separately from typeName, and nothing keeps the two in step.
	 */
	private int type;
	/**
	 * lottery and userLottery are two independent booleans, both false until set.
	 */
	private boolean lottery;
	private boolean userLottery;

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

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getFullShareLink() {
		return fullShareLink;
	}

	public void setFullShareLink(String fullShareLink) {
		this.fullShareLink = fullShareLink;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isLottery() {
		return lottery;
	}

	public void setLottery(boolean lottery) {
		this.lottery = lottery;
	}

	public boolean isUserLottery() {
		return userLottery;
	}

	public void setUserLottery(boolean userLottery) {
		this.userLottery = userLottery;
	}
}
