/*
 * Click handler that closes the online shopping cart screen by finishing the
 * ShoppingCartOnlineActivity it was given.
 */
package com.h5.diet.activity.market;

import android.view.View;

class CartOnlineBackClickListener implements View.OnClickListener {
	final ShoppingCartOnlineActivity activity;

	CartOnlineBackClickListener(ShoppingCartOnlineActivity shoppingCartOnlineActivity) {
		this.activity = shoppingCartOnlineActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
