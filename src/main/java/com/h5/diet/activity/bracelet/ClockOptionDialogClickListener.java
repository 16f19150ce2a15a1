/*
 * Applies a choice from one of BraceletClockNewActivity's option dialogs. Type 1 sets the clock
 * type, 2 the repeat value and 3 the reminder value, each stored as the chosen entry of values and
 * shown in its text view. Any other type only dismisses the dialog.
 */
package com.h5.diet.activity.bracelet;

import android.content.DialogInterface;

class ClockOptionDialogClickListener implements DialogInterface.OnClickListener {
    final BraceletClockNewActivity activity;
    private final int type;
    private final String[] values;

    ClockOptionDialogClickListener(BraceletClockNewActivity activity, int i, String[] strings) {
        this.activity = activity;
        type = i;
        values = strings;
    }

    /**
     * which indexes values, so the array must match the dialog's items one for one.
     */
    public void onClick(DialogInterface dialog, int which) {
        if (type == 1) {
            activity.colckTypeValue = values[which];
            activity.clocktypeText.setText(activity.colckTypeValue);
        } else if (type == 2) {
            activity.clockStyleValue = values[which];
            activity.repeatwayText.setText(activity.clockStyleValue);
        } else if (type == 3) {
            activity.clockAlertValue = values[which];
            activity.remindwayText.setText(activity.clockAlertValue);
        }
        dialog.dismiss();
    }
}
