/*
 * Response object that extends SysResVo with a geography list of ProvinceEntitItem entries; the
 * list stays null until setGeography stores one.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.util.List;

public class ProvinceEntity extends SysResVo {

	private List<ProvinceEntitItem> geography;

	public List<ProvinceEntitItem> getGeography() {
		return geography;
	}

	public void setGeography(List<ProvinceEntitItem> geography) {
		this.geography = geography;
	}

}
