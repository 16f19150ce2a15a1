/*
 * Click handler that dismisses the HeightCheckPopWindow and does nothing else.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class HeightCheckCancelListener implements View.OnClickListener {
	final HeightCheckPopWindow popWindow;

	HeightCheckCancelListener(HeightCheckPopWindow popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public void onClick(View v) {
		popWindow.dismiss();
		
	}
}
