/*
 * Wraps a plain Dialog with a confirm button handled by the caller's listener and a close button
 * handled by PermitBluetoothCloseListener. The constructor does all setup; with a null context no
 * dialog is built, and show and dismiss do nothing.
 */
package com.h5.diet.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.h5.diet.R;

public class PermitOpenBluetoothDialog {
	private Context context;
	Dialog dialog;
	private Button submitBtn;
	private Button closeBtn;

	public PermitOpenBluetoothDialog(Context context, View.OnClickListener listener) {
		this.context = context;
		if (context != null) {
			try {
				dialog = new Dialog(context, R.style.dialog_style);
				dialog.setContentView(R.layout.dialog_permit_open_bluetooth_dialog_layout);
				dialog.setCanceledOnTouchOutside(false);
				closeBtn = (Button) dialog.findViewById(R.id.colse_permit_blue_btn);
				submitBtn = (Button) dialog.findViewById(R.id.permit_blue_btn);
				// Nothing here closes the dialog on confirm, so any dismissal after that click is
				// up to the caller's listener.
				submitBtn.setOnClickListener(listener);
				closeBtn.setOnClickListener(new PermitBluetoothCloseListener(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	
	public void show() {
		if (dialog != null) {
			dialog.show();
		}
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
