/*
 * Closes the add-family popup when a touch is released above the top edge of its pop_layout panel.
 */
package com.h5.diet.view.popwindow;

import android.view.MotionEvent;
import android.view.View;

import com.h5.diet.R;

class OutsideTouchListener implements View.OnTouchListener {
final AddFamilyPopWindow popWindow;
	
	OutsideTouchListener(AddFamilyPopWindow popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = popWindow.mMenuView.findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				popWindow.dismiss();
			}
		}
		// Returning true consumes every touch this listener receives, not only the ones that
		// dismiss the popup.
		return true;
	}
}
