/*
 * Click handler that dismisses the activity's askDialog, which must be non-null at click time.
 */
package com.h5.diet.activity.nav;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
    final NavHomeNewActivity activity;

    PopupDismissListener(NavHomeNewActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        activity.askDialog.dismiss();
    }
}
