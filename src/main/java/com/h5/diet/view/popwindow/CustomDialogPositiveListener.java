/*
 * Relays a button click to the builder's positive listener with the dialog and BUTTON_POSITIVE,
 * leaving any dismissing to that listener.
 */
package com.h5.diet.view.popwindow;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;

import com.h5.diet.R;

class CustomDialogPositiveListener implements View.OnClickListener{
	
	final CustomDialog.Builder dialogBuilder;
	private final View view;
	private final CustomDialog dialog;
	
	CustomDialogPositiveListener(CustomDialog.Builder dialogBuilder, View view,
			CustomDialog dialog) {
		this.dialogBuilder= dialogBuilder;
		this.view = view;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		ProgressBar progressbar =(ProgressBar) view.findViewById(R.id.dialogprogressbar);
		// positiveButtonClickListener is called with no null check, so the builder needs one
		// before the button is clicked.
		dialogBuilder.positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}

}
