/*
 * Click handler that dismisses the owning BaseActivity's mDefineDialog and leaves the activity
 * open.
 */
package com.h5.diet.activity;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {

    final BaseActivity activity;

    CloseDialogClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.mDefineDialog.dismiss();
    }
}
