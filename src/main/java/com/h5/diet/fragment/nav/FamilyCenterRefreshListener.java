/*
 * Reacts to a broadcast event by flagging the family center for refresh and taking the new title
 * from the event.
 */
package com.h5.diet.fragment.nav;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class FamilyCenterRefreshListener implements ReceiverManager.ReceiverCallback {
	final FamilyCenterFragment fragment;

	FamilyCenterRefreshListener(FamilyCenterFragment familyCenterFragment) {
		fragment = familyCenterFragment;
	}

	@Override
	public void onEvent(Intent intent) {
		fragment.isRefresh = true;
		// getStringExtra returns null when the intent has no "name" extra, so title can become
		// null.
		fragment.title = intent.getStringExtra("name");
	}

}
