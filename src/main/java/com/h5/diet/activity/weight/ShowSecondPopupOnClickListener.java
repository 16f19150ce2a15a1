/*
 * Click listener that slides the weight popup up from the bottom of the info layout, setting the
 * popup animation style before showing it.
 */
package com.h5.diet.activity.weight;

import android.view.Gravity;
import android.view.View;

import com.h5.diet.R;

class ShowSecondPopupOnClickListener implements View.OnClickListener {
	final EditMyWeightActivity activity;

	ShowSecondPopupOnClickListener(EditMyWeightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.weightPop.setAnimationStyle(R.style.PopupAnimation);
		activity.weightPop.showAtLocation(activity.infoLayout, Gravity.BOTTOM, 0, 0);
	}
}
