/*
 * A receiver callback that rebuilds the user-center view with initView whenever its event arrives;
 * the intent's contents are not read.
 */
package com.h5.diet.fragment.nav;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class UserCenterRefreshListener implements ReceiverManager.ReceiverCallback {

	final UserCenterFragment fragment;

	UserCenterRefreshListener(UserCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onEvent(Intent intent) {
		fragment.initView();
	}
}
