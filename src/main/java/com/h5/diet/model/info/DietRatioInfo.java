/*
 * SysResVo subclass that adds one property, list, holding DietRatio entries.
 */
package com.h5.diet.model.info;

import com.h5.diet.model.entity.DietRatio;

import java.util.List;

public class DietRatioInfo extends SysResVo {

	private List<DietRatio> list;

	public List<DietRatio> getList() {
		return list;
	}

	public void setList(List<DietRatio> list) {
		this.list = list;
	}


}
