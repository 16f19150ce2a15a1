/*
 * Listens to the wheels in the add-weight popup and asks the popup to recompute its weight once a
 * scroll comes to rest.
 */
package com.h5.diet.view.popwindow;

import com.h5.diet.R;
import com.h5.diet.view.wheel.OnWheelScrollListener;
import com.h5.diet.view.wheel.WheelView;

class AddWeightWheelScrollListener implements OnWheelScrollListener {
final AddWeightRePopWindow popWindow;
	
	AddWeightWheelScrollListener(AddWeightRePopWindow popWindow) {
		this.popWindow = popWindow;
	}
	
	
	@Override
	public void onScrollingStarted(WheelView wheel) {
	}
	
	@Override
	public void onScrollingFinished(WheelView wheel) {
		if (wheel.getId() != R.id.add_weight_wheelview) {
			wheel.getId();
		}
		// This runs after every finished scroll, whichever wheel sent it, so the stored weight
		// follows the latest wheel position.
		popWindow.setWeight();
	}
}
