/*
 * Product line inside an order, holding id, name, picture, price and quantity as plain text fields
 * with getters and setters, serializable with version id 1.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 订单商品
 */
public class MyOrderProduct extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String productId;
	private String name;
	private String picUrl;
	/**
	 * price and countNum are text, so no numeric check or arithmetic happens in this class, and
	 * any parsing is left to whoever reads them.
	 */
	private String price;
	private String countNum;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCountNum() {
		return countNum;
	}

	public void setCountNum(String countNum) {
		this.countNum = countNum;
	}
}
