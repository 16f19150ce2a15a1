/*
 * Scroll listener that stores the hour wheel's shown value in the pop-up's currentValue once
 * scrolling stops.
 */
package com.h5.diet.view.popwindow;

import com.h5.diet.R;
import com.h5.diet.view.wheel.OnWheelScrollListener;
import com.h5.diet.view.wheel.WheelView;

/**
 * Component on wheel scroll listener
 * */
class HourSelectWheelScrollListener implements OnWheelScrollListener {
	private final WheelView wheelView;
	final HourSelectPopWindow popWindow;

	HourSelectWheelScrollListener(HourSelectPopWindow popWindow,
			WheelView wheelView) {
		this.popWindow = popWindow;
		this.wheelView = wheelView;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {

	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// Only the pop_hour_wheel id updates currentValue, and the value is read from the
		// constructor's wheel; other wheels are ignored.
		if (wheel.getId() == R.id.pop_hour_wheel) {
			this.popWindow.currentValue = this.wheelView
					.getCurrentItemValue();
		}
	}

}
