/*
 * Wristband user data: a name and birthday as text and four float body measurements, each with a
 * plain getter and setter.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 手环用户数据
 */
public class BraceletInfoItem extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cnName;
	/**
	 * The birthday is text in whatever format the caller supplies, and nothing here parses it.
	 */
	private String birthday;
	/**
	 * height, weight, waist and hip are floats that default to 0.0. They carry no unit, and no
	 * range is checked here.
	 */
	private float height;
	private float weight;
	private float waist;
	private float hip;

	public String getCnName() {
		return cnName;
	}

	public void setCnName(String cnName) {
		this.cnName = cnName;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public float getWeight() {
		return weight;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	public float getWaist() {
		return waist;
	}

	public void setWaist(float waist) {
		this.waist = waist;
	}

	public float getHip() {
		return hip;
	}

	public void setHip(float hip) {
		this.hip = hip;
	}
}
