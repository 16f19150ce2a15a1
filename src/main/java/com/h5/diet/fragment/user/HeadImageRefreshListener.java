/*
 * Receiver callback that sends a new user-detail request for its MyAndFamilyMainFragment on each
 * event. It does not read the intent's contents.
 */
package com.h5.diet.fragment.user;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class HeadImageRefreshListener implements ReceiverManager.ReceiverCallback {

	final MyAndFamilyMainFragment fragment;

	HeadImageRefreshListener(MyAndFamilyMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(Intent intent) {
		fragment.getUserDetailInfoRequest();
	}
}
