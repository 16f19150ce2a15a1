package com.h5.diet.activity.user;

import android.content.Intent;

import com.h5.diet.util.EventManager;

class PrizeListRefreshCallback implements EventManager.ReceiverCallback {
	final MyPrizeActivity activity;

	PrizeListRefreshCallback(MyPrizeActivity menuActivity) {
		activity = menuActivity;
	}

	@Override
	public void onReceive2(Intent data) {
		activity.fetchAddressList();
	}

}
