/*
 * Click handler that only dismisses the MealPlanFamilyDialog it was built with; the clicked view
 * is ignored.
 */
package com.h5.diet.view.dialog;

import android.view.View;

class MealPlanFamilyCloseListener implements View.OnClickListener {
	final MealPlanFamilyDialog dialog;

	MealPlanFamilyCloseListener(MealPlanFamilyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
