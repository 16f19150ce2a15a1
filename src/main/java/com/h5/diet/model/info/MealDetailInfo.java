/*
 * Wraps a single RecipeDetail under recipe, which stays null until setRecipe is called.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 菜谱详情
 */
public class MealDetailInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private RecipeDetail recipe;

	public RecipeDetail getRecipe() {
		return recipe;
	}

	public void setRecipe(RecipeDetail recipe) {
		this.recipe = recipe;
	}
}
