/*
 * Holds one logistics record as two strings, time and context; LogisticsTrackingInfo collects
 * these in its dataInfo list.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 物流记录
 */
public class LogisticsInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String time;
	private String context;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}
}
