/*
 * Sets id, weight, time, date and desc only through the constructor, since there are no setters;
 * only weight and time can be read back, and the class is neither Serializable nor a SysResVo
 * subclass.
 */
package com.h5.diet.model.info;

/**
 * 我的体重（图表一项）
 */
public class MyWeightVo {

	private int id;
	private float weight;
	private String time;
	private String date;
	private String desc;

	/**
	 * Stores the arguments in order without checking them.
	 */
	public MyWeightVo(int id, float weight, String time, String date, String desc) {
		this.id = id;
		this.weight = weight;
		this.time = time;
		this.date = date;
		this.desc = desc;
	}

	public float getWeight() {
		return weight;
	}

	public String getTime() {
		return time;
	}
}
