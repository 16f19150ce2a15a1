/*
 * Clear-cache click handler for a BaseActivity: it clears using the stored context, dismisses
 * mDefineDialog, then finishes the activity.
 */
package com.h5.diet.activity;

import android.content.Context;
import android.view.View;

class ClearCacheDialogListener implements View.OnClickListener {

    final BaseActivity activity;
    private final Context context;

    ClearCacheDialogListener(BaseActivity baseActivity, Context mContext) {
        this.activity = baseActivity;
        this.context = mContext;
    }

    @Override
    public void onClick(View v) {
        // The cache is cleared before the dialog closes and the activity finishes.
        activity.clearCache(context);

        activity.mDefineDialog.dismiss();
        activity.finish();
    }
}
