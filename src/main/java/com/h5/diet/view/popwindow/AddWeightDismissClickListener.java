/*
 * Closes the owning add-weight popup on click, the same way the cancel listener does.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class AddWeightDismissClickListener implements View.OnClickListener {
	final AddWeightRePopWindow popWindow;
	
	AddWeightDismissClickListener(AddWeightRePopWindow popWindow) {
		this.popWindow = popWindow;
	}
	
	@Override
	public void onClick(View v) {
		popWindow.dismiss();
	}
}
