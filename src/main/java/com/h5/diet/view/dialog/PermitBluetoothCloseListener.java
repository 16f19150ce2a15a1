/*
 * Click handler that only dismisses the PermitOpenBluetoothDialog it was built with; the clicked
 * view is ignored.
 */
package com.h5.diet.view.dialog;

import android.view.View;

class PermitBluetoothCloseListener implements View.OnClickListener {
	final PermitOpenBluetoothDialog dialog;

	PermitBluetoothCloseListener(PermitOpenBluetoothDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
