/*
 * Default negative-button action for a WifiDefineDialog: it only dismisses the dialog and calls no
 * callback.
 */
package com.h5.diet.view.dialog;

import android.view.View;

class WifiNegativeDefaultClickListener implements View.OnClickListener {
	final WifiDefineDialog dialog;

	WifiNegativeDefaultClickListener(WifiDefineDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
