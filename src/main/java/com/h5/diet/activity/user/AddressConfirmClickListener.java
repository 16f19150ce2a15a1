/*
 * Click handler for the confirm button of the address dialog: it closes the prize activity's
 * dialog, then confirms the address at its selected position.
 */
package com.h5.diet.activity.user;

import android.view.View;

class AddressConfirmClickListener implements View.OnClickListener {

	final MyPrizeHandler handler;

	AddressConfirmClickListener(MyPrizeHandler myPrizeHandler) {
		handler = myPrizeHandler;
	}

	@Override
	public void onClick(View v) {

		handler.activity.alertDialog.dismiss();

		handler.activity.onConfirmAddress(handler.activity.selectedPosition);
	}

}
