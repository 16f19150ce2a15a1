/*
 * Click handler that dismisses the HourSelectPopWindow and does nothing else.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class HourSelectCloseListener implements View.OnClickListener {
	final HourSelectPopWindow popWindow;

	HourSelectCloseListener(HourSelectPopWindow popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public void onClick(View v) {
		popWindow.dismiss();
	}
}
