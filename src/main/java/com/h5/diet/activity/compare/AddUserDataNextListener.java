/*
 * Handles the confirm button of AddUserDataActivity's ask dialog: it closes the dialog, opens
 * CheckConstellationActivity with the activity's wuxingId and constellationId as extras, then
 * finishes the current activity.
 */
package com.h5.diet.activity.compare;

import android.content.Intent;
import android.view.View;

class AddUserDataNextListener implements View.OnClickListener {
	final AddUserDataActivity activity;

	AddUserDataNextListener(AddUserDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.askDialog.dismiss();
		Intent intent = new Intent();
		intent.setClass(activity.context, CheckConstellationActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("wuxingId", activity.wuxingId);
		intent.putExtra("contellid", activity.constellationId);
		activity.startActivity(intent);
		activity.finish();
	}
}
