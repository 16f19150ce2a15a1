/*
 * Closes the dialog PrizeAdapter holds at the moment of the tap and tells the adapter's listener
 * nothing.
 */
package com.h5.diet.adapter;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PrizeAdapter prizeAdapter;

    DismissClickListener(PrizeAdapter prizeAdapter) {
        this.prizeAdapter = prizeAdapter;
    }

    @Override
    public void onClick(View v) {
        prizeAdapter.dialog.dismiss();
    }
}
