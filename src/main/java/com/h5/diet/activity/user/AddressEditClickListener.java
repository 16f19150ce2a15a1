/*
 * Click handler for the edit button of the address dialog: it closes the prize activity's dialog,
 * then starts address editing.
 */
package com.h5.diet.activity.user;

import android.view.View;

class AddressEditClickListener implements View.OnClickListener {

	final MyPrizeHandler handler;

	AddressEditClickListener(MyPrizeHandler myPrizeHandler) {
		handler = myPrizeHandler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.alertDialog.dismiss();
		handler.activity.onEditAddress();
	}

}
