/*
 * Clear-cache click handler for a BaseFragmentActivity: it clears with the stored context,
 * dismisses mDefineDialog, then finishes the activity.
 */
package com.h5.diet.activity;

import android.content.Context;
import android.view.View;

class FragmentClearCacheListener implements View.OnClickListener {

    final BaseFragmentActivity activity;
    private final Context context;

    FragmentClearCacheListener(BaseFragmentActivity baseFragmentActivity, Context mContext) {
        this.activity = baseFragmentActivity;
        this.context = mContext;
    }

    @Override
    public void onClick(View v) {
        // Clearing comes first, so the cache is emptied even though the activity finishes right
        // after.
        activity.clearCache(context);

        activity.mDefineDialog.dismiss();
        activity.finish();
    }
}
