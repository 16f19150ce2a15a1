/*
 * Adds a single int state to SysResVo; state reads 0 until setState is called.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 赠品
 */
public class GiftInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int state;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
