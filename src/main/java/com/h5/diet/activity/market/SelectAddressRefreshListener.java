/*
 * Event callback that makes the address selection screen reload through refreshAddresses; the
 * intent it receives is ignored.
 */
package com.h5.diet.activity.market;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class SelectAddressRefreshListener implements ReceiverManager.ReceiverCallback {
	final SelectAddressActivity activity;
	
	SelectAddressRefreshListener(SelectAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onEvent(Intent intent) {
		activity.refreshAddresses();
	}

}
