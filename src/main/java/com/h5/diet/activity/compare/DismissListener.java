/*
 * Closes MalegodGoddessActivity's login dialog without starting a login, so the user stays on that
 * screen.
 */
package com.h5.diet.activity.compare;

import android.view.View;

class DismissListener implements View.OnClickListener {
	final MalegodGoddessActivity activity;

	DismissListener(MalegodGoddessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loginDialog.dismiss();
	}
}
