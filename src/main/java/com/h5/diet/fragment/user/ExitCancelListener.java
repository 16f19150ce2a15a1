/*
 * Cancel button of MyAndFamilyMainFragment's mDefineDialog; it only dismisses the dialog and
 * changes no other state.
 */
package com.h5.diet.fragment.user;

import android.view.View;

class ExitCancelListener implements View.OnClickListener {

	final MyAndFamilyMainFragment fragment;

	ExitCancelListener(MyAndFamilyMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.mDefineDialog.dismiss();
	}
}
