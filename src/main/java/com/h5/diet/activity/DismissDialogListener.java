/*
 * Click handler that dismisses the mDefineDialog of a BaseFragmentActivity and keeps the activity
 * open.
 */
package com.h5.diet.activity;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final BaseFragmentActivity activity;

    DismissDialogListener(BaseFragmentActivity baseFragmentActivity) {
        this.activity = baseFragmentActivity;
    }

    @Override
    public void onClick(View v) {
        activity.mDefineDialog.dismiss();
    }
}
