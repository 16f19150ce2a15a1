/*
 * Describes one bracelet column item with an id, a picture id, a sort order and a selected value,
 * held in public fields that the getters and setters also expose.
 */
package com.h5.diet.model.bracelet;

import java.io.Serializable;

public class BraceletItem implements Serializable {
	private static final long serialVersionUID = -6465237897027410019L;
	/**
	 * 栏目对应的图片id
	 */
	public int picid;
	/**
	 * Boxed Integer fields, so the int getters below unbox them: calling getId or getOrderId
	 * before the value is set throws NullPointerException.
	 */
	public Integer id;
	public Integer orderId;
	/**
	 * 栏目是否选中
	 */
	public Integer selected;

	public BraceletItem() {
	}

	/**
	 * Autoboxes the int arguments, so id, orderId and selected are non-null after this
	 * constructor.
	 */
	public BraceletItem(int id, int picid, int orderId,
						int selected) {
		super();
		this.id = id;
		this.picid = picid;
		this.orderId = orderId;
		this.selected = selected;
	}

	public int getId() {
		return id;
	}

	public int getPicId() {
		return picid;
	}

	public int getOrderId() {
		return orderId;
	}

	/**
	 * Returns the boxed Integer, unlike the other getters, so a null selected value passes through
	 * without an exception.
	 */
	public Integer getSelected() {
		return selected;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPicId(int picid) {
		this.picid = picid;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public void setSelected(Integer selected) {
		this.selected = selected;
	}

	@Override
	public String toString() {
		return "ChannelItem [id=" + id + ", name=" + picid + ", selected="
				+ selected + "]";
	}

}
