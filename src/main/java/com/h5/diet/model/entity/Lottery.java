/*
 * Result object that adds a single int type to what SysResVo carries, and stays serializable under
 * a fixed version id.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 抽奖结果
 */
public class Lottery extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to 0 when never set, and no range of values is checked here.
	 */
	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
