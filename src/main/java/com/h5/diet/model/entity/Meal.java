/*
 * Recipe entry for a meal list: four text fields with plain getters and setters on top of
 * SysResVo, serializable with version id 1.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 餐单菜谱
 */
public class Meal extends SysResVo implements Serializable {

	/**
	 * Keeping this id fixed lets older serialized forms still load, as long as the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String recipeId;
	private String name;
	private String picUrl;
	/**
	 * Held apart from name; neither value is derived from or checked against the other, and either
	 * reads back null if it was never set.
	 */
	private String fname;

	public String getRecipeId() {
		return recipeId;
	}

	public void setRecipeId(String recipeId) {
		this.recipeId = recipeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}
}
