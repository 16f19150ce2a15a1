/*
 * Click listener that dismisses the AddFamilyDialog it was given, whichever view was clicked.
 */
package com.h5.diet.view.dialog;

import android.view.View;

class AddFamilyDismissListener implements android.view.View.OnClickListener {
final AddFamilyDialog dialog;

AddFamilyDismissListener(AddFamilyDialog dialog) {
	this.dialog = dialog;
}

@Override
public void onClick(View v) {
	dialog.dismiss();
}

}
