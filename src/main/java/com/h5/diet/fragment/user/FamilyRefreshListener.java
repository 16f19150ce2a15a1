/*
 * Receiver callback that redraws the family screen by calling setData on its
 * MyAndFamilyMainFragment whenever the event fires. The intent is ignored.
 */
package com.h5.diet.fragment.user;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class FamilyRefreshListener implements ReceiverManager.ReceiverCallback {

	final MyAndFamilyMainFragment fragment;

	FamilyRefreshListener(MyAndFamilyMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(Intent intent) {
		fragment.setData();
	}
}
