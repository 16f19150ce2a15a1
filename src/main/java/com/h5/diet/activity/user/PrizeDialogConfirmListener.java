/*
 * Click handler that closes MyPrizeDetailActivity's dialog and then sends the lottery order
 * request for the prize.
 */
package com.h5.diet.activity.user;

import android.view.View;

class PrizeDialogConfirmListener implements View.OnClickListener {

	final MyPrizeDetailActivity activity;

	PrizeDialogConfirmListener(MyPrizeDetailActivity myPrizeDetailActivity) {
		activity = myPrizeDetailActivity;
	}

	@Override
	public void onClick(View arg0) {
		activity.dialog.dismiss();
		activity.requestLotteryOrder();
	}

}
