/*
 * Wrapper carrying one list of AD items on top of SysResVo.
 */
package com.h5.diet.model.info;

import com.h5.diet.model.entity.AD;

import java.io.Serializable;
import java.util.List;

/**
 * 广告列表
 */
public class ADInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<AD> adList;

	public List<AD> getAdList() {
		return adList;
	}

	/**
	 * Keeps the caller's list reference rather than a copy.
	 */
	public void setAdList(List<AD> adList) {
		this.adList = adList;
	}
}
