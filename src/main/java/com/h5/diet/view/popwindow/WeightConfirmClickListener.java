/*
 * Confirms the weight step by storing the popup's reported weight in currentWeight, then moves on
 * to the hometown step.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class WeightConfirmClickListener implements View.OnClickListener {
final AddFamilyPopWindow popWindow;
	
	WeightConfirmClickListener(AddFamilyPopWindow popWindow) {
		this.popWindow = popWindow;
	}
	
	@Override
	public void onClick(View v) {
		popWindow.currentWeight = popWindow.getPersonWeight();
		popWindow.nextPageToHometown();
	}

}
