/*
 * Serializable SysResVo bean holding the previous and next ids as strings; either stays null until
 * set.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 上一篇/下一篇
 */
public class IdsList extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String prevId;
	private String nextId;

	public String getPrevId() {
		return prevId;
	}

	public void setPrevId(String prevId) {
		this.prevId = prevId;
	}

	public String getNextId() {
		return nextId;
	}

	public void setNextId(String nextId) {
		this.nextId = nextId;
	}
}
