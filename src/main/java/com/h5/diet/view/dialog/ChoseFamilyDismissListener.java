/*
 * Click listener that dismisses the ChoseFamilyDialog it was given, whichever view was clicked.
 */
package com.h5.diet.view.dialog;

import android.view.View;

class ChoseFamilyDismissListener implements android.view.View.OnClickListener {
final ChoseFamilyDialog dialog;

ChoseFamilyDismissListener(ChoseFamilyDialog dialog) {
	this.dialog = dialog;
}

@Override
public void onClick(View v) {
	dialog.dismiss();
}

}
