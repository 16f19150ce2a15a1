/*
 * Click handler that dismisses the RulerHiplinePop it was built with and does nothing else.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

/**
 * Component on click listener
 * */
class RulerHiplineCloseListener implements View.OnClickListener {
	final RulerHiplinePop popWindow;

	RulerHiplineCloseListener(RulerHiplinePop popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public void onClick(View v) {
		popWindow.dismiss();
	}

}
