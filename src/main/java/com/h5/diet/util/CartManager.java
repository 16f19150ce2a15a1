/*
 * Process-wide holder, created on first getInstance, for local cart products, server cart items
 * and delivery addresses. Getters return the live lists, and the setters replace a list, turning
 * null into a new empty list so no getter returns null.
 */
package com.h5.diet.util;

import com.h5.diet.model.entity.CartProduct;
import com.h5.diet.model.entity.Product;
import com.h5.diet.model.info.AddressInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车：本地商品、服务端购物车及收货地址
 */
public class CartManager {

	private static CartManager instance;

	// 本地购物车
	private List<Product> products = new ArrayList<Product>();

	// 服务端购物车
	private List<CartProduct> cartProducts = new ArrayList<CartProduct>();

	// 收货地址
	private List<AddressInfo> addresses = new ArrayList<AddressInfo>();

	public static synchronized CartManager getInstance() {
		if (instance == null) {
			instance = new CartManager();
		}
		return instance;
	}

	public List<Product> getProducts() {
		return products;
	}

	public List<CartProduct> getCartProducts() {
		return cartProducts;
	}

	public void setCartProducts(List<CartProduct> list) {
		cartProducts = list == null ? new ArrayList<CartProduct>() : list;
	}

	/**
	 * 追加服务端购物车商品
	 */
	public void addCartItems(List<CartProduct> list) {
		if (list != null) {
			// Appends with no duplicate check; setCartProducts replaces the list instead.
			cartProducts.addAll(list);
		}
	}

	public List<AddressInfo> getAddresses() {
		return addresses;
	}

	public void setAddresses(List<AddressInfo> list) {
		addresses = list == null ? new ArrayList<AddressInfo>() : list;
	}
}
