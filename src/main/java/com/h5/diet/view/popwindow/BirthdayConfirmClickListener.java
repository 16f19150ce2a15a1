/*
 * Confirms the birth date by storing the popup's current birthday in currentBirthday, then moves
 * on to the height step.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class BirthdayConfirmClickListener implements View.OnClickListener {
final AddFamilyPopWindow popWindow;
	
	BirthdayConfirmClickListener(AddFamilyPopWindow popWindow) {
		this.popWindow = popWindow;
	}
	
	@Override
	public void onClick(View v) {
		popWindow.currentBirthday = popWindow.getBirthday();
		popWindow.nextPageToHeight();
	}

}
