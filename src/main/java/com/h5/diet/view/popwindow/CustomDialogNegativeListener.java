/*
 * Relays a button click to the builder's negative listener with the dialog and BUTTON_NEGATIVE; it
 * does not dismiss the dialog itself.
 */
package com.h5.diet.view.popwindow;

import android.content.DialogInterface;
import android.view.View;

class CustomDialogNegativeListener implements View.OnClickListener {

	final CustomDialog.Builder dialogBuilder;
	private final CustomDialog dialog;

	CustomDialogNegativeListener(CustomDialog.Builder dialogBuilder,
			CustomDialog dialog) {
		this.dialogBuilder = dialogBuilder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// negativeButtonClickListener is called with no null check, so it has to be set first.
		dialogBuilder.negativeButtonClickListener.onClick(dialog,
				DialogInterface.BUTTON_NEGATIVE);
	}
}
