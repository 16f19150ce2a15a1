/*
 * Touch listener that hides the birthday input layout and clears birthdayVisible; returning false
 * leaves the touch to the view's normal handling.
 */
package com.h5.diet.activity.weight;

import android.view.MotionEvent;
import android.view.View;

class HideTipTouchListener implements View.OnTouchListener {
	final MyWeightActivity activity;

	HideTipTouchListener(MyWeightActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.birthdayInputLayout.setVisibility(View.GONE);
		activity.birthdayVisible = false;
		return false;
	}
}
