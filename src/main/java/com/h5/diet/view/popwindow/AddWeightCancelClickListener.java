/*
 * Dismisses the add-weight popup when the cancel view is clicked, using the popup passed to the
 * constructor.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class AddWeightCancelClickListener implements View.OnClickListener {
	final AddWeightRePopWindow popWindow;
	
	AddWeightCancelClickListener(AddWeightRePopWindow popWindow) {
		this.popWindow = popWindow;
	}
	
	@Override
	public void onClick(View v) {
		popWindow.dismiss();
	}

}
