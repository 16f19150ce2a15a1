/*
 * Dismisses the MyAlertDialog it was built with when its button is clicked.
 */
package com.h5.diet.view.ui;

import android.view.View;

class AlertButtonClickListener implements View.OnClickListener {
	final MyAlertDialog dialog;

	AlertButtonClickListener(MyAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
