/*
 * Dismisses the add-family popup when clicked; this listener itself commits nothing.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final AddFamilyPopWindow popWindow;
	
	CancelClickListener(AddFamilyPopWindow popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public void onClick(View v) {
		popWindow.dismiss();
	}
}
