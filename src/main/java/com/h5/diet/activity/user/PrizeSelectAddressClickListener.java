/*
 * Click handler that opens SelectAddressActivity for a result with request code 0, passing the
 * detail activity's address list as the addressList extra.
 */
package com.h5.diet.activity.user;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.market.SelectAddressActivity;

import java.io.Serializable;

class PrizeSelectAddressClickListener implements View.OnClickListener {

	final MyPrizeDetailActivity activity;

	PrizeSelectAddressClickListener(MyPrizeDetailActivity myPrizeDetailActivity) {
		activity = myPrizeDetailActivity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent();
		intent.setClass(activity.context, SelectAddressActivity.class);
		// A null or empty list is left out, so the extra is absent rather than empty.
		if (activity.addressList != null && activity.addressList.size() > 0) {
			intent.putExtra("addressList", (Serializable) activity.addressList);
		}
		activity.startActivityForResult(intent, 0);

	}

}
