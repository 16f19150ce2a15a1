/*
 * Stores the minute wheel's new position in BraceletClockNewActivity.minuesValue and logs both the
 * old and new values.
 */
package com.h5.diet.activity.bracelet;

import android.util.Log;

import com.h5.diet.view.wheel.OnWheelChangedListener;
import com.h5.diet.view.wheel.WheelView;

class MinuteWheelChangedListener implements OnWheelChangedListener {
    private final BraceletClockNewActivity activity;

    MinuteWheelChangedListener(BraceletClockNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        Log.e("--old--minues_pick--", oldValue + "");
        Log.e("--new-minues_pick--", newValue + "");
        // newValue is the index the wheel passes, stored unchanged.
        activity.minuesValue = newValue;
    }
}
