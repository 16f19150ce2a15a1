/*
 * Final step of adding a family member: it reads the selected province and city, passes every
 * collected value to the popup's listener through commitAddFamily, then closes the popup.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class CommitFamilyClickListener implements View.OnClickListener {
	final AddFamilyPopWindow popWindow;
	
	CommitFamilyClickListener(AddFamilyPopWindow popWindow) {
		this.popWindow = popWindow;
	}
	
	@Override
	public void onClick(View v) {
		// 家人籍贯
		popWindow.currentProvince = popWindow.getProvinceStr();
		popWindow.currentCity = popWindow.getCityStr();
		// Province and city are read just before this call, so the commit carries the current
		// wheel selection.
		popWindow.listener.commitAddFamily(popWindow.currentNickName, popWindow.currentBirthday, popWindow.currentHeight,
				popWindow.currentWeight, popWindow.currentProvince, popWindow.currentCity, popWindow.currentSex);
		popWindow.dismiss();
	}
	
}
