/*
 * Closes CompareMainActivity's ask dialog and does nothing more, so the current mode stays
 * unchanged.
 */
package com.h5.diet.activity.compare;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final CompareMainActivity activity;

	DismissClickListener(CompareMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.askDialog.dismiss();
	}
}
