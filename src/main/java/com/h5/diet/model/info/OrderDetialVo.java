/*
 * Holds one order's details: orderId, subject, body, cost, receiver, phone and address strings, an
 * int receiptState and a list of OrderSingleProduct items.
 */
package com.h5.diet.model.info;

import com.h5.diet.model.entity.OrderSingleProduct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetialVo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orderId;
	private String subject;
	private String body;
	/**
	 * cost is a String, so any arithmetic on it needs parsing by the caller.
	 */
	private String cost;
	private String receiver;
	private String phone;
	private String address;
	/**
	 * receiptState is a primitive int and reads 0 when not set.
	 */
	private int receiptState;
	/**
	 * items starts as an empty ArrayList, so getItems returns null only if setItems was given
	 * null; setItems replaces the list instead of copying entries into it.
	 */
	private List<OrderSingleProduct> items = new ArrayList<OrderSingleProduct>();

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getReceiptState() {
		return receiptState;
	}

	public void setReceiptState(int receiptState) {
		this.receiptState = receiptState;
	}

	public List<OrderSingleProduct> getItems() {
		return items;
	}

	public void setItems(List<OrderSingleProduct> items) {
		this.items = items;
	}
}
