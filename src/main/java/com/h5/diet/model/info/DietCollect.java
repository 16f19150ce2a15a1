/*
 * Favorite status holding an int state and a text col_id.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 收藏状态
 */
public class DietCollect extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * state defaults to 0 when unset, and no allowed values are checked here.
	 */
	private int state;
	private String col_id;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getCol_id() {
		return col_id;
	}

	public void setCol_id(String col_id) {
		this.col_id = col_id;
	}
}
