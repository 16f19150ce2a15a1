/*
 * Home-page meal-plan ingredient holding three text fields (sid, name, pic) with plain accessors,
 * serializable with version id 1.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 首页餐单食材
 */
public class MealPlanItemEntity extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No field is checked or required here, so an unset field reads back as null.
	 */
	private String sid;
	private String name;
	private String pic;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
