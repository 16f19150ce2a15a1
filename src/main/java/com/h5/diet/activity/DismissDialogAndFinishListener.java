/*
 * Click handler that dismisses the BaseActivity's mDefineDialog and then finishes that activity.
 */
package com.h5.diet.activity;

import android.view.View;

class DismissDialogAndFinishListener implements View.OnClickListener {

    final BaseActivity activity;

    DismissDialogAndFinishListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.mDefineDialog.dismiss();
        activity.finish();
    }
}
