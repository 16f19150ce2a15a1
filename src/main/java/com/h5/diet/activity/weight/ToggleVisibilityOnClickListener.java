/*
 * Click listener that toggles birthdayVisible and shows or hides the birthday input layout to
 * match, sharing that flag with HideTipTouchListener.
 */
package com.h5.diet.activity.weight;

import android.view.View;

class ToggleVisibilityOnClickListener implements View.OnClickListener {
	final MyWeightActivity activity;

	ToggleVisibilityOnClickListener(MyWeightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.birthdayVisible = !activity.birthdayVisible;
		activity.birthdayInputLayout.setVisibility(activity.birthdayVisible ? View.VISIBLE : View.GONE);
	}
}
