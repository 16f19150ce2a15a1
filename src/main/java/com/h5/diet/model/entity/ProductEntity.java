/*
 * Wrapper that carries one list of Product entries on top of SysResVo.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;
import java.util.List;

/**
 * 商品列表
 */
public class ProductEntity extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Product> productList;

	public List<Product> getProductList() {
		return productList;
	}

	/**
	 * Keeps the caller's list reference itself, so changes to that list afterwards appear in
	 * getProductList.
	 */
	public void setProductList(List<Product> productList) {
		this.productList = productList;
	}
}
