/*
 * Closes the fragment's update dialog when cancel is clicked. Nothing else happens.
 */
package com.h5.diet.fragment.user;

import android.view.View;

class UpdateCancelListener implements View.OnClickListener {

	final MyAndFamilyMainFragment fragment;

	UpdateCancelListener(MyAndFamilyMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dialog.dismiss();
	}
}
