/*
 * Click handler that only closes MyPrizeDetailActivity's dialog, leaving the order and the address
 * unchanged.
 */
package com.h5.diet.activity.user;

import android.view.View;

class PrizeDialogDismissListener implements View.OnClickListener {

	final MyPrizeDetailActivity activity;

	PrizeDialogDismissListener(MyPrizeDetailActivity myPrizeDetailActivity) {
		activity = myPrizeDetailActivity;
	}

	@Override
	public void onClick(View arg0) {
		activity.dialog.dismiss();
	}

}
