/*
 * Back-button listener for the empty-cart view; clicking it finishes the shopping cart activity.
 */
package com.h5.diet.activity.market;

import android.view.View;

class EmptyCartBackListener implements View.OnClickListener {
	final ShoppingCartActivity activity;
	
	EmptyCartBackListener(ShoppingCartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
