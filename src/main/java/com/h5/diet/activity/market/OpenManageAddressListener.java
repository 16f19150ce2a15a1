/*
 * Click listener on the address selection screen that starts ManageAddressActivity by explicit
 * intent, without finishing the selection screen.
 */
package com.h5.diet.activity.market;

import android.content.Intent;
import android.view.View;

class OpenManageAddressListener implements View.OnClickListener {
	final SelectAddressActivity activity;
	
	OpenManageAddressListener(SelectAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();

		intent.setClass(activity, ManageAddressActivity.class);
		activity.startActivity(intent);
	}
}
