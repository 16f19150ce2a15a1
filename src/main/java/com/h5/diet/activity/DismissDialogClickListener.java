/*
 * Click handler that only dismisses the owning BaseActivity's mDefineDialog, leaving the activity
 * running.
 */
package com.h5.diet.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final BaseActivity activity;

    DismissDialogClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.mDefineDialog.dismiss();
    }
}
