/*
 * Receiver callback bound to UserInfoFragment that sends a new user-detail request on each event
 * and leaves the intent unread.
 */
package com.h5.diet.fragment.user;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class UserInfoRefreshListener implements ReceiverManager.ReceiverCallback {

	final UserInfoFragment fragment;

	UserInfoRefreshListener(UserInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(Intent intent) {
		fragment.getUserDetailInfoRequest();
	}
}
