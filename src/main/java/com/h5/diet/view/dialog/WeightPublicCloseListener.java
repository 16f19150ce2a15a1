/*
 * Click handler that only dismisses the WeightPublicDialog it was built with; the clicked view is
 * ignored.
 */
package com.h5.diet.view.dialog;

import android.view.View;

class WeightPublicCloseListener implements View.OnClickListener {
	final WeightPublicDialog dialog;

	WeightPublicCloseListener(WeightPublicDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
