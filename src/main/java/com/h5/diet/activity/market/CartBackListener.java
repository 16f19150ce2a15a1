/*
 * Click listener for the cart's back button; it finishes the shopping cart activity.
 */
package com.h5.diet.activity.market;

import android.view.View;

class CartBackListener implements View.OnClickListener {
	final ShoppingCartActivity activity;
	
	CartBackListener(ShoppingCartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
