/*
 * Click handler that dismisses the BirthPlacePopWindow it was built with and does nothing else.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

/**
 * Component on click listener
 * */
class BirthPlaceCancelListener implements View.OnClickListener {
	final BirthPlacePopWindow popWindow;

	BirthPlaceCancelListener(BirthPlacePopWindow popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public void onClick(View v) {

		popWindow.dismiss();
	}
}
