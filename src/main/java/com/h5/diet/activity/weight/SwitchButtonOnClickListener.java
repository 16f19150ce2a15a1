/*
 * Click listener that flips its target view between visible and gone on each tap; a view that is
 * invisible becomes visible.
 */
package com.h5.diet.activity.weight;

import android.view.View;
import android.widget.ImageButton;

class SwitchButtonOnClickListener implements View.OnClickListener {
	final MyWeightActivity activity;
	private final ImageButton button;
	private final View target;

	SwitchButtonOnClickListener(MyWeightActivity activity, ImageButton button, View target) {
		this.activity = activity;
		this.button = button;
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		target.setVisibility(target.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
