/*
 * Refreshes the cart state on the market main screen when the receiver event fires: a server
 * reload when the server cart is in use, otherwise only the badge.
 */
package com.h5.diet.activity.market;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class CartResultCallback implements ReceiverManager.ReceiverCallback {
	final MarketMainActivity activity;

	CartResultCallback(MarketMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(Intent intent) {
		if (activity.useServerCart) {
			activity.loadCart();
		} else {
			activity.updateCartBadge();
		}

	}
}
