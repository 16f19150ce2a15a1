/*
 * Flips the edit flag of each clock in BraceletClockActivity's list, then refreshes the adapter so
 * the rows redraw; items with mixed flags each flip on their own.
 */
package com.h5.diet.activity.bracelet;

import android.view.View;

class ClockEditToggleListener implements View.OnClickListener {
    final BraceletClockActivity activity;

    ClockEditToggleListener(BraceletClockActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        for (int i = 0; i < activity.list.size(); i++) {
            activity.list.get(i).setEdite(!activity.list.get(i).isEdite());
        }
        activity.clockAdapter.notifyDataSetChanged();
    }
}
