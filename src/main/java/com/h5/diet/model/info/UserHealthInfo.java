/*
 * Holds five measurements, sleep, step, axunge, metabolic and water, each as a String with a plain
 * getter and setter.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 用户健康数据
 */
public class UserHealthInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The values stay as text, so comparing or summing them needs parsing by the caller, and an
	 * unset value reads null rather than 0.
	 */
	private String sleep;
	private String step;
	private String axunge;
	private String metabolic;
	private String water;

	public String getSleep() {
		return sleep;
	}

	public void setSleep(String sleep) {
		this.sleep = sleep;
	}

	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}

	public String getAxunge() {
		return axunge;
	}

	public void setAxunge(String axunge) {
		this.axunge = axunge;
	}

	public String getMetabolic() {
		return metabolic;
	}

	public void setMetabolic(String metabolic) {
		this.metabolic = metabolic;
	}

	public String getWater() {
		return water;
	}

	public void setWater(String water) {
		this.water = water;
	}
}
