/*
 * Single product inside an order, together with its delivery details and a receipt state. Every
 * field is independent: setters store values as given and getters return them, with no cross-field
 * rules.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 订单
 */
public class OrderSingleProduct extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orderId;
	private String productId;
	private String name;
	private String picUrl;
	/**
	 * price, cost and countNum are all text, and nothing here computes or checks cost against
	 * price times count.
	 */
	private String price;
	private String cost;
	private String countNum;
	/**
	 * expressCode and expressNum are set separately, so either may be null while the other holds a
	 * value.
	 */
	private String expressCode;
	private String expressNum;
	/**
	 * Plain int that is 0 when unset; no set of allowed values is enforced here.
	 */
	private int receiptState;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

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

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getCountNum() {
		return countNum;
	}

	public void setCountNum(String countNum) {
		this.countNum = countNum;
	}

	public String getExpressCode() {
		return expressCode;
	}

	public void setExpressCode(String expressCode) {
		this.expressCode = expressCode;
	}

	public String getExpressNum() {
		return expressNum;
	}

	public void setExpressNum(String expressNum) {
		this.expressNum = expressNum;
	}

	public int getReceiptState() {
		return receiptState;
	}

	public void setReceiptState(int receiptState) {
		this.receiptState = receiptState;
	}
}
