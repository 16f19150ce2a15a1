/*
 * Click listener for the "later" button of the complete-profile alert; it dismisses the activity's
 * current alert dialog.
 */
package com.h5.diet.activity.shake;

import android.view.View;

class CloseAlertDialogListener implements View.OnClickListener {
    final PressTheActivity activity;

    CloseAlertDialogListener(PressTheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
    }
}
