/*
 * Groups one plan's date and day strings with three Meal lists, breakfast, lunch and supper, and
 * one Sport list, each with a plain getter and setter.
 */
package com.h5.diet.model.info;

import com.h5.diet.model.entity.Meal;
import com.h5.diet.model.entity.Sport;

import java.io.Serializable;
import java.util.List;

/**
 * 餐单
 */
public class MealPlanInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String date;
	private String day;
	/**
	 * Each list starts null and is stored and returned by reference, so a meal slot that was never
	 * filled must be null-checked before anyone iterates it.
	 */
	private List<Meal> breakfast;
	private List<Meal> lunch;
	private List<Meal> supper;
	private List<Sport> sport;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public List<Meal> getBreakfast() {
		return breakfast;
	}

	public void setBreakfast(List<Meal> breakfast) {
		this.breakfast = breakfast;
	}

	public List<Meal> getLunch() {
		return lunch;
	}

	public void setLunch(List<Meal> lunch) {
		this.lunch = lunch;
	}

	public List<Meal> getSupper() {
		return supper;
	}

	public void setSupper(List<Meal> supper) {
		this.supper = supper;
	}

	public List<Sport> getSport() {
		return sport;
	}

	public void setSport(List<Sport> sport) {
		this.sport = sport;
	}
}
