/*
 * Forwards a positive-button click to the caller's OnButtonClickListener along with the dialog.
 * With a null listener the click does nothing, and nothing here dismisses the dialog.
 */
package com.h5.diet.view.dialog;

import android.view.View;

class PositiveButtonClickListener implements View.OnClickListener {
	final DefineDialog dialog;
	private final DefineDialog.OnButtonClickListener listener;

	PositiveButtonClickListener(DefineDialog dialog, DefineDialog.OnButtonClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onClick(dialog, v);
		}
	}
}
