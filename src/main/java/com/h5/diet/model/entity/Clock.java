/*
 * Serializable bean for a clock entry. Unlike the other entities here, it does not extend
 * SysResVo, and its type, time, repeat way and remind way are all strings.
 */
package com.h5.diet.model.entity;

import java.io.Serializable;

/**
 * 闹钟
 */
public class Clock implements Serializable {

	private static final long serialVersionUID = 1L;

	private String type;
	private String time;
	private String repeatway;
	private String remindway;
	/**
	 * flag and edite are plain booleans that start false.
	 */
	private boolean flag;
	private boolean edite;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getRepeatway() {
		return repeatway;
	}

	public void setRepeatway(String repeatway) {
		this.repeatway = repeatway;
	}

	public String getRemindway() {
		return remindway;
	}

	public void setRemindway(String remindway) {
		this.remindway = remindway;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public boolean isEdite() {
		return edite;
	}

	public void setEdite(boolean edite) {
		this.edite = edite;
	}
}
