/*
 * Touch handler for the hipline ruler pop-up's root view that dismisses the window when a finger
 * lifts above its check layout.
 */
package com.h5.diet.view.popwindow;

import android.view.MotionEvent;
import android.view.View;

import com.h5.diet.R;

/**
 * Component on touch listener
 * */
class RulerHiplineTouchListener implements View.OnTouchListener {
	final RulerHiplinePop popWindow;

	RulerHiplineTouchListener(RulerHiplinePop popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		int height = 0;
		height = popWindow.mMenuView.findViewById(R.id.ruler_hipline_pop_check_layout).getTop();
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
