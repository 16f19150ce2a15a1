/*
 * Right button of the complete-profile alert: it opens the basic-info screen, then dismisses the
 * alert stored on the activity.
 */
package com.h5.diet.activity.shake;

import android.view.View;

class CompleteInfoListener implements View.OnClickListener {
    final PressTheActivity activity;

    CompleteInfoListener(PressTheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSetBasicInfo();
        activity.alertDialog.dismiss();
    }
}
