/*
 * Event callback for the local cart screen. It rebinds the adapter to CartManager's products and
 * redraws the list, zeroing the total text when the event says the cart is empty.
 */
package com.h5.diet.activity.market;

import android.content.Intent;

import com.h5.diet.util.CartManager;
import com.h5.diet.util.ReceiverManager;

class CartRefreshListener implements ReceiverManager.ReceiverCallback {
	final ShoppingCartActivity activity;

	CartRefreshListener(ShoppingCartActivity shoppingCartActivity) {
		this.activity = shoppingCartActivity;
	}

	@Override
	public void onEvent(Intent intent) {
		if (intent != null) {
			// A missing extra defaults to true, so an intent without it zeroes the total; a null
			// intent skips the reset.
			boolean flag = intent.getBooleanExtra("isEmpty", true);
			if (flag) {
				activity.totalText.setText("总计:￥0.0");
			}
		}
		activity.adapter.setProducts(CartManager.getInstance().getProducts());
		activity.swipeListView.setAdapter(activity.adapter);
		activity.adapter.notifyDataSetChanged();
	}

}
