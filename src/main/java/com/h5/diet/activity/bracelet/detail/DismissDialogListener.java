/*
 * Click handler that dismisses the one dialog it was built with; the close button of the data-list
 * popup uses it.
 */
package com.h5.diet.activity.bracelet.detail;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class DismissDialogListener implements OnClickListener {

	final AllDataClickListener2 owner;

	private final Dialog dialog;

	DismissDialogListener(AllDataClickListener2 owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
