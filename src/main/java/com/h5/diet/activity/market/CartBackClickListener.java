/*
 * Click handler that closes the local shopping cart screen by finishing the ShoppingCartActivity
 * it was given.
 */
package com.h5.diet.activity.market;

import android.view.View;

/**
 * 返回按钮监听
 */
class CartBackClickListener implements View.OnClickListener {

	final ShoppingCartActivity activity;

	CartBackClickListener(ShoppingCartActivity shoppingCartActivity) {
		this.activity = shoppingCartActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
