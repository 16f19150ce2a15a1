/*
 * Serializable SysResVo bean for a bracelet user's basic data: birthday and sex as strings, height
 * and weight as ints, all accessed by plain getters and setters.
 */
package com.h5.diet.model.bracelet;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 手环用户基本信息
 */
public class BraceletUserBasicEntity extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String birthday;
	private String sex;
	/**
	 * height and weight carry no unit in code and stay 0 until set.
	 */
	private int height;
	private int weight;

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}
}
