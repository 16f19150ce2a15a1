/*
 * Closes the user-center fragment's dialog when clicked and does nothing else.
 */
package com.h5.diet.fragment.nav;

import android.view.View;

class UserCenterCancelListener implements View.OnClickListener {

	final UserCenterFragment fragment;

	UserCenterCancelListener(UserCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dialog.dismiss();
	}
}
