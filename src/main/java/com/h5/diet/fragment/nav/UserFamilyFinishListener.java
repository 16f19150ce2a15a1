/*
 * Finishes the hosting activity when clicked, which closes the family screen along with it.
 */
package com.h5.diet.fragment.nav;

import android.view.View;

class UserFamilyFinishListener implements View.OnClickListener {

	final UserFamilyFragment fragment;

	UserFamilyFinishListener(UserFamilyFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}
