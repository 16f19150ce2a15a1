/*
 * Click handler that dismisses its AddressCityPop and does nothing besides that call.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class AddressCityCancelListener implements View.OnClickListener {
	final AddressCityPop popWindow;

	AddressCityCancelListener(AddressCityPop popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public void onClick(View v) {
		popWindow.dismiss();
	}
}
