/*
 * Plain record of one page visit: a numeric log id, a tag, a user id, and enter and exit times.
 * Unlike most classes alongside it, it neither extends SysResVo nor implements Serializable.
 */
package com.h5.diet.model.entity;

/**
 * 页面访问记录
 */
public class PageVisit {

	/**
	 * A long that defaults to 0 until set.
	 */
	private long logID;
	private String tag;
	private String userID;
	/**
	 * Both times are text in whatever format the caller supplies, and nothing here orders or
	 * compares enter against exit.
	 */
	private String enterTime;
	private String exitTime;

	public long getLogID() {
		return logID;
	}

	public void setLogID(long logID) {
		this.logID = logID;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getEnterTime() {
		return enterTime;
	}

	public void setEnterTime(String enterTime) {
		this.enterTime = enterTime;
	}

	public String getExitTime() {
		return exitTime;
	}

	public void setExitTime(String exitTime) {
		this.exitTime = exitTime;
	}
}
