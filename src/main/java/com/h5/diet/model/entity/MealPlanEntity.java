/*
 * One entry of a meal-plan list, holding a head flag, an int time, a name, and two nested lists of
 * Meal and Sport entries. Every field is a plain value with a getter and setter, and nothing here
 * links the lists to each other.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;
import java.util.List;

/**
 * 餐单列表项
 */
public class MealPlanEntity extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to false, as time defaults to 0, when the setter is never called.
	 */
	private boolean head;
	private int time;
	private String name;
	private List<Meal> recipeList;
	private List<Sport> sport;

	public boolean isHead() {
		return head;
	}

	public void setHead(boolean head) {
		this.head = head;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Meal> getRecipeList() {
		return recipeList;
	}

	/**
	 * Stores the caller's list reference as given, so later changes to that list show through
	 * getRecipeList; setSport behaves the same way.
	 */
	public void setRecipeList(List<Meal> recipeList) {
		this.recipeList = recipeList;
	}

	public List<Sport> getSport() {
		return sport;
	}

	public void setSport(List<Sport> sport) {
		this.sport = sport;
	}
}
