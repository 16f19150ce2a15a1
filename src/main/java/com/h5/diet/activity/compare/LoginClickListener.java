/*
 * Closes the login dialog and opens UserLoginActivity with isgodessIn set to true, expecting a
 * result back in MalegodGoddessActivity under request code 232.
 */
package com.h5.diet.activity.compare;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.login.UserLoginActivity;

class LoginClickListener implements View.OnClickListener {
	final MalegodGoddessActivity activity;

	LoginClickListener(MalegodGoddessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loginDialog.dismiss();
		Intent intent = new Intent();
		intent.setClass(activity.context, UserLoginActivity.class);
		intent.putExtra("isgodessIn", true);
		activity.startActivityForResult(intent, 232);
	}
}
