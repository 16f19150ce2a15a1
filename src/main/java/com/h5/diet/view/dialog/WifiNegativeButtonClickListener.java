/*
 * Forwards a negative-button click to the WifiDefineDialog's OnButtonClickListener along with the
 * dialog. With a null listener the click does nothing, and nothing here dismisses the dialog.
 */
package com.h5.diet.view.dialog;

import android.view.View;

class WifiNegativeButtonClickListener implements View.OnClickListener {
	final WifiDefineDialog dialog;
	private final WifiDefineDialog.OnButtonClickListener listener;

	WifiNegativeButtonClickListener(WifiDefineDialog dialog, WifiDefineDialog.OnButtonClickListener listener) {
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
