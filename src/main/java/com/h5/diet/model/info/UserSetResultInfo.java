/*
 * Simple bean that pairs a String id with an int state, which is 0 until set; it has no JSON
 * annotations, so its keys follow the accessor names.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

public class UserSetResultInfo extends SysResVo implements Serializable {

	private String id;
	private int state;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
