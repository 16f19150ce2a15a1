package com.h5.diet.activity;

import android.view.View;

/**
 * Dismisses the BaseActivity's shared dialog only; the activity stays open.
 */
class HideDialogClickListener implements View.OnClickListener {

    final BaseActivity activity;

    HideDialogClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.mDefineDialog.dismiss();
    }
}
