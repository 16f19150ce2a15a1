/*
 * Serializable SysResVo bean that pairs an item id with an int state.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 赞/收藏状态
 */
public class BaikeUp extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * state is 0 until set.
	 */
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
