/*
 * Event callback that reloads MyPrizeActivity's prize list each time the event fires, ignoring the
 * intent's contents.
 */
package com.h5.diet.activity.user;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class PrizeResultCallback implements ReceiverManager.ReceiverCallback {
	final MyPrizeActivity activity;

	PrizeResultCallback(MyPrizeActivity menuActivity) {
		activity = menuActivity;
	}

	@Override
	public void onEvent(Intent data) {
		activity.fetchPrizeList();
	}

}
