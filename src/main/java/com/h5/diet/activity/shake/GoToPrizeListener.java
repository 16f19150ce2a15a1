/*
 * Right button of the win dialog: it closes the ask dialog first, then opens the prize list screen
 * using the activity's application context.
 */
package com.h5.diet.activity.shake;

import android.view.View;

import com.h5.diet.activity.user.MyPrizeActivity;

class GoToPrizeListener implements View.OnClickListener {
    final PressTheActivity activity;

    GoToPrizeListener(PressTheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.askDialog.dismiss();
        activity.startActvity(activity.context, MyPrizeActivity.class);
    }
}
