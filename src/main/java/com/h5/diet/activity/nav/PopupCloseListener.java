/*
 * Click handler that only dismisses askDialog on the host activity; the dialog must exist when
 * clicked.
 */
package com.h5.diet.activity.nav;

import android.view.View;

class PopupCloseListener implements View.OnClickListener {
    final NavHomeNewActivity activity;

    PopupCloseListener(NavHomeNewActivity activity) {
        super();
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        activity.askDialog.dismiss();
    }
}
