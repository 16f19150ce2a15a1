/*
 * Closes the all-data dialog when its button is clicked, holding the dialog instance that
 * AllDataClickListener created.
 */
package com.h5.diet.activity.bracelet.detail;

import android.app.Dialog;
import android.view.View;

class AllDataDismissListener implements View.OnClickListener {
	private final Dialog dialog;
	final AllDataClickListener listener;
	AllDataDismissListener(AllDataClickListener listener, Dialog dialog) {
		super();
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		 dialog.dismiss();
	}
}
