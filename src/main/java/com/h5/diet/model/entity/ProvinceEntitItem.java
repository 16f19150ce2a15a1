/*
 * Province item with an int id, a name and a list of CityEntity entries, all held as plain fields
 * with accessors.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;
import java.util.List;

/**
 * 省份
 */
public class ProvinceEntitItem extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * An int that defaults to 0 when unset, unlike the text province name in Province.
	 */
	private int id;
	private String name;
	private List<CityEntity> city;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CityEntity> getCity() {
		return city;
	}

	/**
	 * Shares the given list reference, so no copy is made.
	 */
	public void setCity(List<CityEntity> city) {
		this.city = city;
	}
}
