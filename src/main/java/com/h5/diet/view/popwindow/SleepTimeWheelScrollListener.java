/*
 * Scroll handler for the sleep time pop's four wheels. When one of them stops, its position is
 * stored as a string in the matching window field: hourValue, minValue, hourtValue or mintValue.
 */
package com.h5.diet.view.popwindow;

import com.h5.diet.R;
import com.h5.diet.view.wheel.OnWheelScrollListener;
import com.h5.diet.view.wheel.WheelView;

class SleepTimeWheelScrollListener implements OnWheelScrollListener {
    final SleepTimePopwindow window;
    private final WheelView hourWheel;
    private final WheelView minWheel;
    private final WheelView hourTwoWheel;
    private final WheelView minTwoWheel;


    SleepTimeWheelScrollListener(SleepTimePopwindow window, WheelView hourWheel, WheelView minWheel, WheelView hourTwoWheel, WheelView minTwoWheel) {
        this.window = window;
        this.hourWheel = hourWheel;
        this.minWheel = minWheel;
        this.hourTwoWheel = hourTwoWheel;
        this.minTwoWheel = minTwoWheel;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // A wheel with any other id changes none of the fields.
        if (wheel.getId() == R.id.sleep_hour_wheel) {
            // The index is zero-based and stored plus one. The sum is worked out before the string
            // is joined, so item 0 becomes "1" and item 11 becomes "12".
            this.window.hourValue = hourWheel.getCurrentItem() + 1 + "";
        } else if (wheel.getId() == R.id.sleep_min_wheel) {
            this.window.minValue = minWheel.getCurrentItem() + 1 + "";
        } else if (wheel.getId() == R.id.sleep_hour_two_wheel) {
            this.window.hourtValue = hourTwoWheel.getCurrentItem() + 1 + "";
        } else if (wheel.getId() == R.id.sleep_min_two_wheel) {
            this.window.mintValue = minTwoWheel.getCurrentItem() + 1 + "";
        }
    }
}
