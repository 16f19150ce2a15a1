/*
 * Click handler that only closes the result fragment's alert dialog and leaves the rest of the
 * fragment's state as it is.
 */
package com.h5.diet.activity.bracelet;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    private final SearchBraceletResultFragment resultFragment;

    DismissDialogClickListener(SearchBraceletResultFragment fragment) {
        resultFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        resultFragment.myAlertDialog.dismiss();
    }
}
