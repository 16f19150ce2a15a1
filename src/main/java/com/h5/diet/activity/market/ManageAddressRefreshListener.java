/*
 * Event callback that reloads the address list on the address management screen whenever an event
 * arrives, ignoring the intent.
 */
package com.h5.diet.activity.market;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class ManageAddressRefreshListener implements ReceiverManager.ReceiverCallback {
	final ManageAddressActivity activity;

	 ManageAddressRefreshListener(ManageAddressActivity manageAddressActivity) {
		this.activity = manageAddressActivity;
	}

	@Override
	public void onEvent(Intent intent) {
		activity.requestAddressList();
	}

}
