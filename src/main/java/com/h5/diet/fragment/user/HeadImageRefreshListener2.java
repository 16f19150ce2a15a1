/*
 * The same head-image refresh callback, but bound to a UserInfoFragment: each event triggers a new
 * user-detail request, and the intent is ignored.
 */
package com.h5.diet.fragment.user;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class HeadImageRefreshListener2 implements ReceiverManager.ReceiverCallback {

	final UserInfoFragment fragment;

	HeadImageRefreshListener2(UserInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(Intent intent) {
		fragment.getUserDetailInfoRequest();
	}
}
