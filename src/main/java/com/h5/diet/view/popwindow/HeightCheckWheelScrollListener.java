/*
 * Scroll listener that has the height pop-up recompute its value through setHeightValue whenever a
 * watched wheel stops, whichever wheel it is.
 */
package com.h5.diet.view.popwindow;

import com.h5.diet.view.wheel.OnWheelScrollListener;
import com.h5.diet.view.wheel.WheelView;

/**
 * Component on wheel scroll listener
 * */
class HeightCheckWheelScrollListener implements OnWheelScrollListener {
	final HeightCheckPopWindow popWindow;

	HeightCheckWheelScrollListener(HeightCheckPopWindow popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		wheel.getId();
		popWindow.setHeightValue();
	}

}
