/*
 * Click handler that dismisses its AddressCityPop and touches no other state of the pop-up.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class AddressCityCloseListener implements View.OnClickListener {
	final AddressCityPop popWindow;

	AddressCityCloseListener(AddressCityPop popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public void onClick(View v) {
		popWindow.dismiss();
	}

}
