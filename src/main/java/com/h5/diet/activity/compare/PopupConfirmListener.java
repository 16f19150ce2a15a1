/*
 * Closes AddUserDataActivity's ask dialog, then shows its birthday popup centred over the main
 * layout, with the popup animation style set just before it is shown.
 */
package com.h5.diet.activity.compare;

import android.view.Gravity;
import android.view.View;

import com.h5.diet.R;

class PopupConfirmListener implements View.OnClickListener {
	final AddUserDataActivity activity;

	PopupConfirmListener(AddUserDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.askDialog.dismiss();
		activity.birthdayPopup
				.setAnimationStyle(R.style.PopupAnimation);
		activity.birthdayPopup.showAtLocation(activity.mainLayout,
				Gravity.CENTER, 0, 0);
	}
}
