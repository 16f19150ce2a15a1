/*
 * Holds one question with a topic, a positive and a negative option with their ids posid and
 * negid, and two more strings, chose and push_type.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 餐前餐后问题
 */
public class PreListEntity extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Every field, ids included, is a String that starts null, and nothing here ties chose to
	 * posid or negid, so any match between them is left to the caller.
	 */
	private String id;
	private String topic;
	private String positive;
	private String negative;
	private String posid;
	private String negid;
	private String chose;
	private String push_type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getPositive() {
		return positive;
	}

	public void setPositive(String positive) {
		this.positive = positive;
	}

	public String getNegative() {
		return negative;
	}

	public void setNegative(String negative) {
		this.negative = negative;
	}

	public String getPosid() {
		return posid;
	}

	public void setPosid(String posid) {
		this.posid = posid;
	}

	public String getNegid() {
		return negid;
	}

	public void setNegid(String negid) {
		this.negid = negid;
	}

	public String getChose() {
		return chose;
	}

	public void setChose(String chose) {
		this.chose = chose;
	}

	public String getPush_type() {
		return push_type;
	}

	public void setPush_type(String push_type) {
		this.push_type = push_type;
	}
}
