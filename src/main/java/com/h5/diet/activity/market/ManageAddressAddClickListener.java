/*
 * Opens the address form from the address list, passing the rush-buy flag and the selected id.
 */
package com.h5.diet.activity.market;

import android.content.Intent;
import android.view.View;

class ManageAddressAddClickListener implements View.OnClickListener {
	final ManageAddressActivity activity;

	 ManageAddressAddClickListener(ManageAddressActivity manageAddressActivity) {
		this.activity = manageAddressActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("RushBuy", activity.rushBuy);
		intent.putExtra("id", activity.selectedId);
		intent.setClass(activity, AddressActivity.class);
		activity.startActivity(intent);
		// In rush-buy mode the list screen also finishes, so going back from the form skips it.
		if (activity.rushBuy) {
			activity.finish();
		}
	}
}
