/*
 * Family-member entry holding id, fname, avatar, fiveelement and a meal-plan marker as text, plus
 * two boolean flags. Fields are independent, with no validation or derived values, and the class
 * serializes with version id 1.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 家人
 */
public class Person extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String fname;
	private String avatar;
	private String fiveelement;
	/**
	 * Held as text, not a boolean, so its meaning depends on the strings callers store in it.
	 */
	private String isMealPlan;
	/**
	 * checked and editing both default to false, and neither one is tied to the other or to any
	 * text field.
	 */
	private boolean checked;
	private boolean editing;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getFiveelement() {
		return fiveelement;
	}

	public void setFiveelement(String fiveelement) {
		this.fiveelement = fiveelement;
	}

	public String getIsMealPlan() {
		return isMealPlan;
	}

	public void setIsMealPlan(String isMealPlan) {
		this.isMealPlan = isMealPlan;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isEditing() {
		return editing;
	}

	public void setEditing(boolean editing) {
		this.editing = editing;
	}
}
