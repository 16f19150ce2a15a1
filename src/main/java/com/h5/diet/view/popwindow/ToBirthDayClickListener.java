/*
 * Moves the add-family popup on to the birthday step when clicked, by calling nextPageToBirthDay.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class ToBirthDayClickListener implements View.OnClickListener {
final AddFamilyPopWindow popWindow;
	
	ToBirthDayClickListener(AddFamilyPopWindow popWindow) {
		this.popWindow = popWindow;
	}
	
	@Override
	public void onClick(View v) {
		popWindow.nextPageToBirthDay();
	}

}
