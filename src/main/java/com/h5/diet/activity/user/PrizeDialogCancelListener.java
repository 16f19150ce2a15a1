/*
 * Click handler that closes MyPrizeDetailActivity's dialog and then opens address selection
 * instead of placing the order.
 */
package com.h5.diet.activity.user;

import android.view.View;

class PrizeDialogCancelListener implements
		View.OnClickListener {

	final MyPrizeDetailActivity activity;

	PrizeDialogCancelListener(MyPrizeDetailActivity myPrizeDetailActivity) {
		activity = myPrizeDetailActivity;
	}

	@Override
	public void onClick(View arg0) {
		activity.dialog.dismiss();
		activity.openSelectAddress();
	}

}
