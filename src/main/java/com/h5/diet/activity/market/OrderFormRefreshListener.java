/*
 * Event callback that reloads the order form through refreshOrder, but only while the application
 * holds user details; otherwise the event is ignored.
 */
package com.h5.diet.activity.market;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class OrderFormRefreshListener implements ReceiverManager.ReceiverCallback {
	final OrderFormActivity activity;
	
	OrderFormRefreshListener(OrderFormActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(Intent intent) {
		if (activity.app.getUserDetailVo() != null) {
			activity.refreshOrder();
		}
	}
}
