/*
 * Opens EditeFamilyListActivity from the fragment's activity when clicked, using an intent with no
 * extras.
 */
package com.h5.diet.fragment.nav;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.user.EditeFamilyListActivity;

class UserFamilyEditListener implements View.OnClickListener {

	final UserFamilyFragment fragment;

	UserFamilyEditListener(UserFamilyFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), EditeFamilyListActivity.class);
		fragment.getActivity().startActivity(intent);
	}
}
