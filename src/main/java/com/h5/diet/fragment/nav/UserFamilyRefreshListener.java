/*
 * A receiver callback that reloads the family list through getFamilyInfo whenever its event
 * arrives; the intent is not read.
 */
package com.h5.diet.fragment.nav;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class UserFamilyRefreshListener implements ReceiverManager.ReceiverCallback {

	final UserFamilyFragment fragment;

	UserFamilyRefreshListener(UserFamilyFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onEvent(Intent intent) {
		fragment.getFamilyInfo();
	}
}
