/*
 * Copies a checkbox state into the application's gid-required flag: checked sets it true and
 * unchecked sets it false, with no other side effect.
 */
package com.h5.diet.fragment.user;

import android.widget.CompoundButton;

class SaveUserCheckListener implements CompoundButton.OnCheckedChangeListener {

	final MyAndFamilyMainFragment fragment;

	SaveUserCheckListener(MyAndFamilyMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			fragment.mApplication.setGidRequired(true);
		} else {
			fragment.mApplication.setGidRequired(false);
		}
	}
}
