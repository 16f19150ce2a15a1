/*
 * Closes the fragment's mDefineDialog when clicked; this is a different dialog from the one
 * UserCenterCancelListener dismisses.
 */
package com.h5.diet.fragment.nav;

import android.view.View;

class UserCenterDismissListener implements View.OnClickListener {

	final UserCenterFragment fragment;

	UserCenterDismissListener(UserCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.mDefineDialog.dismiss();
	}
}
