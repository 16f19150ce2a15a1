/*
 * Click handler that dismisses the RulerHeightPop it was built with and does nothing else.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

/**
 * Component on click listener
 * */
class RulerHeightCloseListener implements View.OnClickListener {
	final RulerHeightPop popWindow;

	RulerHeightCloseListener(RulerHeightPop popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public void onClick(View v) {
		popWindow.dismiss();
	}

}
