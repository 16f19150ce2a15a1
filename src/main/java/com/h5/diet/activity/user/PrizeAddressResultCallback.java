/*
 * Event callback that copies the address list carried in the intent's addressList extra into
 * MyPrizeDetailActivity. An event without that extra leaves the current list untouched.
 */
package com.h5.diet.activity.user;

import android.content.Intent;

import java.util.List;

import com.h5.diet.model.info.AddressInfo;
import com.h5.diet.util.ReceiverManager;

class PrizeAddressResultCallback implements ReceiverManager.ReceiverCallback {
	final MyPrizeDetailActivity activity;

	PrizeAddressResultCallback(MyPrizeDetailActivity menuActivity) {
		activity = menuActivity;
	}

	@Override
	public void onEvent(Intent data) {
		if (data.getSerializableExtra("addressList") != null) {
			List<AddressInfo> aList = (List<AddressInfo>) data
					.getSerializableExtra("addressList");

			activity.addressList = aList;
		}
	}

}
