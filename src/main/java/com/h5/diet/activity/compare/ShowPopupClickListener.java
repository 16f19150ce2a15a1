/*
 * Puts CompareMainActivity into wuxing mode: it closes the ask dialog, sets the mode flag, hides
 * the target layout, requests constellations and shows the wuxing title and layout.
 */
package com.h5.diet.activity.compare;

import android.view.View;

class ShowPopupClickListener implements View.OnClickListener {
	final CompareMainActivity activity;

	ShowPopupClickListener(CompareMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.askDialog.dismiss();
		activity.application.setWuxingMode(true);
		activity.targetLayout.setVisibility(View.GONE);
		activity.requestConstellations();
		activity.showFiveTitle();
		activity.wuxingLayout.setVisibility(View.VISIBLE);
	}
}
