/*
 * Scroll listener that copies the chosen index into the high-select pop-up's highValue once
 * scrolling stops.
 */
package com.h5.diet.view.popwindow;

import com.h5.diet.view.wheel.OnWheelScrollListener;
import com.h5.diet.view.wheel.WheelView;

class HighSelectWheelScrollListener implements OnWheelScrollListener {

	private final WheelView wheelView;
	final HighSelectPopWindow popWindow;

	HighSelectWheelScrollListener(HighSelectPopWindow popWindow,
			WheelView wheelView) {
		this.popWindow = popWindow;
		this.wheelView = wheelView;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {

	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// The index is read from the constructor's wheelView, not from the wheel argument, and is
		// a position rather than shown text.
		this.popWindow.highValue = this.wheelView.getCurrentItem();

	}
}
