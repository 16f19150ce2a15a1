/*
 * Cancel button of UserInfoFragment's mDefineDialog; it only dismisses the dialog and changes no
 * other state.
 */
package com.h5.diet.fragment.user;

import android.view.View;

class ExitCancelListener2 implements View.OnClickListener {

	final UserInfoFragment fragment;

	ExitCancelListener2(UserInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.mDefineDialog.dismiss();
	}
}
