/*
 * Click handler that only dismisses the host activity's askDialog, which must already be set when
 * the click arrives.
 */
package com.h5.diet.activity.nav;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final NavHomeNewActivity activity;

    DialogDismissListener(NavHomeNewActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.askDialog.dismiss();
    }
}
