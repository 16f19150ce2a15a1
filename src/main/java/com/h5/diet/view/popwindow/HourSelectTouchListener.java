/*
 * Touch handler for the hour pop-up's root view that dismisses the window when a finger lifts
 * above hour_pop_main.
 */
package com.h5.diet.view.popwindow;

import android.view.MotionEvent;
import android.view.View;

import com.h5.diet.R;

class HourSelectTouchListener implements View.OnTouchListener {
	final HourSelectPopWindow popWindow;

	HourSelectTouchListener(HourSelectPopWindow popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		int height = 0;
		height = popWindow.mMenuView.findViewById(
				R.id.hour_pop_main).getTop();
		int y = (int) event.getY();

		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				popWindow.dismiss();
			}
		}

		// Every touch is consumed, whether or not it closes the window.
		return true;
	}
}
