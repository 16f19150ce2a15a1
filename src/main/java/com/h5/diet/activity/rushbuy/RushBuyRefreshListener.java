/*
 * Requests the sale item again each time the event it is registered for fires, ignoring what the
 * intent contains.
 */
package com.h5.diet.activity.rushbuy;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class RushBuyRefreshListener implements ReceiverManager.ReceiverCallback {
	final RushBuyActivity activity;

	RushBuyRefreshListener(RushBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(Intent intent) {
		activity.requestRushBuy();
	}
}
