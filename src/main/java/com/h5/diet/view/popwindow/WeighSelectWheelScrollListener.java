/*
 * Scroll handler for the weight selection pop that copies the weight wheel's current index into
 * weightValue whenever a wheel stops.
 */
package com.h5.diet.view.popwindow;

import com.h5.diet.view.wheel.OnWheelScrollListener;
import com.h5.diet.view.wheel.WheelView;

class WeighSelectWheelScrollListener implements OnWheelScrollListener {
    final WeighSelectPopWindow window;
    private final WheelView weightWheel;

    WeighSelectWheelScrollListener(WeighSelectPopWindow window, WheelView weightWheel) {
        this.window = window;
        this.weightWheel = weightWheel;
    }


    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // The raw zero-based index is stored with no offset, whichever wheel fired.
        this.window.weightValue = weightWheel.getCurrentItem();
    }
}
