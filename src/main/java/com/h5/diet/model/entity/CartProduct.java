/*
 * Serializable SysResVo bean for one cart line. It holds ids, name, content, picture, price and
 * quantity, plus checked and edit flags for the list screen.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 购物车商品
 */
public class CartProduct extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * id and productId are separate strings, so a cart line and its product are identified apart.
	 */
	private String id;
	private String productId;
	private String name;
	private String content;
	private String picUrl;
	/**
	 * price is a string, so any total must parse it.
	 */
	private String price;
	private int quantity;
	/**
	 * checked and edit are plain booleans that start false.
	 */
	private boolean checked;
	private boolean edit;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isEdit() {
		return edit;
	}

	public void setEdit(boolean edit) {
		this.edit = edit;
	}
}
