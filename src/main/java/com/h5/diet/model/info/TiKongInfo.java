/*
 * Bundles four lists, SolarDateEntity dates, PromptEntity prompts, StuffEntity items and
 * RecipeEntity items, each with a plain getter and setter.
 */
package com.h5.diet.model.info;

import java.io.Serializable;
import java.util.List;

/**
 * 体控
 */
public class TiKongInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * All four lists start null and are stored by reference, so a list that was never set reads
	 * null rather than empty, unlike the items list in OrderDetialVo.
	 */
	private List<SolarDateEntity> solarDate;
	private List<PromptEntity> promptList;
	private List<StuffEntity> stuffList;
	private List<RecipeEntity> recipeList;

	public List<SolarDateEntity> getSolarDate() {
		return solarDate;
	}

	public void setSolarDate(List<SolarDateEntity> solarDate) {
		this.solarDate = solarDate;
	}

	public List<PromptEntity> getPromptList() {
		return promptList;
	}

	public void setPromptList(List<PromptEntity> promptList) {
		this.promptList = promptList;
	}

	public List<StuffEntity> getStuffList() {
		return stuffList;
	}

	public void setStuffList(List<StuffEntity> stuffList) {
		this.stuffList = stuffList;
	}

	public List<RecipeEntity> getRecipeList() {
		return recipeList;
	}

	public void setRecipeList(List<RecipeEntity> recipeList) {
		this.recipeList = recipeList;
	}
}
