/*
 * Click handler that only dismisses the MealPlanNoFamilyDialog it was built with; the clicked view
 * is ignored.
 */
package com.h5.diet.view.dialog;

import android.view.View;

class MealPlanNoFamilyCloseListener implements View.OnClickListener {
	final MealPlanNoFamilyDialog dialog;

	MealPlanNoFamilyCloseListener(MealPlanNoFamilyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
