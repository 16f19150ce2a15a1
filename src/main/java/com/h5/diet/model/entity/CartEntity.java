/*
 * Wraps the cart's list of CartProduct items; the list is stored by reference and is null until
 * set.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车
 */
public class CartEntity extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<CartProduct> cartList;

	public List<CartProduct> getCartList() {
		return cartList;
	}

	public void setCartList(List<CartProduct> cartList) {
		this.cartList = cartList;
	}
}
