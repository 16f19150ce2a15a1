/*
 * Refreshes the cart on the product detail screen whenever the receiver event fires, reloading it
 * from the server or only redrawing the badge.
 */
package com.h5.diet.activity.market;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class ActivityResultCallback implements ReceiverManager.ReceiverCallback {
	final MarketDetailActivity activity;

	ActivityResultCallback(MarketDetailActivity activity) {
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
