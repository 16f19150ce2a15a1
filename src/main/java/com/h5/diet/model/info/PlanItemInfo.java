/*
 * Holds recipeId, name and picUrl as strings with plain accessors; recipeId is text, so lookups
 * keyed by it compare strings.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 首页餐单菜谱
 */
public class PlanItemInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String recipeId;
	private String name;
	private String picUrl;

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
}
