/*
 * Click handler that dismisses the HeightCheckPopWindow it was built with and does nothing else.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

/**
 * Component on click listener
 * */
class HeightCheckCloseListener implements View.OnClickListener {
	final HeightCheckPopWindow popWindow;

	HeightCheckCloseListener(HeightCheckPopWindow popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public void onClick(View v) {
		popWindow.dismiss();
	}

}
