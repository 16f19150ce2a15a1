/*
 * Finishes the hosting activity when clicked, which takes the user-center fragment down with it.
 */
package com.h5.diet.fragment.nav;

import android.view.View;

class UserCenterFinishListener implements View.OnClickListener {

	final UserCenterFragment fragment;

	UserCenterFinishListener(UserCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}
