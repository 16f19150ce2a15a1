/*
 * Dismisses the activity's myAlertDialog when the clicked view is pressed.
 */
package com.h5.diet.activity.bracelet.detail;

import android.view.View;

class FatRatioCloseListener implements View.OnClickListener {
	final FatRatioActivity activity;

	FatRatioCloseListener(FatRatioActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.myAlertDialog.dismiss();
	}
}
