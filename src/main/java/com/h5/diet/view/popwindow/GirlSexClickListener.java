/*
 * Marks the new family member as female: it shows the checked female icon and the unchecked male
 * icon, and sets currentSex to "0", the female code.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

import com.h5.diet.R;

class GirlSexClickListener implements View.OnClickListener {
final AddFamilyPopWindow popWindow;
	
	GirlSexClickListener(AddFamilyPopWindow popWindow) {
		this.popWindow = popWindow;
	}
	
	@Override
	public void onClick(View v) {
		popWindow.boyChecked.setBackgroundResource(R.drawable.male_sex_icon_check);
		popWindow.girlChecked.setBackgroundResource(R.drawable.female_sex_icon_checked);
		popWindow.currentSex = "0";
	}

}
