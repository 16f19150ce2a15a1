/*
 * Stores the hour wheel's new position in BraceletClockNewActivity.hourValue and logs both old and
 * new values.
 */
package com.h5.diet.activity.bracelet;

import android.util.Log;

import com.h5.diet.view.wheel.OnWheelChangedListener;
import com.h5.diet.view.wheel.WheelView;

class HourWheelChangedListener implements OnWheelChangedListener {
    final BraceletClockNewActivity activity;

    HourWheelChangedListener(BraceletClockNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        Log.e("--old--hour_pick--", oldValue + "");
        Log.e("--new-hour_pick--", newValue + "");
        // newValue is the index the wheel passes, stored unchanged.
        activity.hourValue = newValue;
    }
}
