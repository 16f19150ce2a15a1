/*
 * Logs the user out. It clears the fragment's data, relaunches NavBottomActivity with CLEAR_TOP,
 * finishes the given activity, wipes stored data through DataCleaner and finally closes
 * mDefineDialog.
 */
package com.h5.diet.fragment.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.db.dao.DataCleaner;

class UserCenterLogoutListener implements View.OnClickListener {
	private final Context context;
	final UserCenterFragment fragment;

	/**
	 * pContext is cast to Activity on click, so it must be an Activity instance.
	 */
	UserCenterLogoutListener(UserCenterFragment fragment, Context pContext) {
		super();
		this.fragment = fragment;
		this.context = pContext;
	}

	@Override
	public void onClick(View v) {
		fragment.clearData();
		Intent intent = new Intent();
		// CLEAR_TOP removes any activities above an existing NavBottomActivity in the task.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(context, NavBottomActivity.class);
		fragment.startActivity(intent);
		((Activity)context).finish();
		DataCleaner dataCleaner = new DataCleaner(context);
		dataCleaner.clearAll();
		fragment.mDefineDialog.dismiss();
	}
}
