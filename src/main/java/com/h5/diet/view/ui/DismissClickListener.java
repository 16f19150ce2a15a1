/*
 * Click listener that dismisses the dialog it was built with, whichever view was clicked.
 */
package com.h5.diet.view.ui;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final AskDialog dialog;

	DismissClickListener(AskDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
