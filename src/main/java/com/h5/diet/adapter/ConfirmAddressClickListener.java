/*
 * Handles the confirm-address button of the prize dialog. It closes the adapter's current dialog,
 * then reports the row position that PrizeAdapter stored as an Integer tag on the tapped exchange
 * button.
 */
package com.h5.diet.adapter;

import android.view.View;

class ConfirmAddressClickListener implements View.OnClickListener {
    final PrizeAdapter prizeAdapter;
    private final View view;

    ConfirmAddressClickListener(PrizeAdapter prizeAdapter, View view) {
        this.prizeAdapter = prizeAdapter;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        prizeAdapter.dialog.dismiss();
        prizeAdapter.listener.onConfirmAddress((Integer) view.getTag());
    }
}
