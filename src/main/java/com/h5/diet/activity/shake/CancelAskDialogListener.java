/*
 * Click listener that dismisses the press screen's current ask dialog; it backs the "later"
 * buttons.
 */
package com.h5.diet.activity.shake;

import android.view.View;

class CancelAskDialogListener implements View.OnClickListener {
    final PressTheActivity activity;

    CancelAskDialogListener(PressTheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.askDialog.dismiss();
    }
}
