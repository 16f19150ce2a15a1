/*
 * Wraps one Product entity under product, which is null until setProduct is called; the reference
 * is stored, not copied.
 */
package com.h5.diet.model.info;

import com.h5.diet.model.entity.Product;

import java.io.Serializable;

/**
 * 抢购活动
 */
public class RushBuyInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Product product;

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}
}
