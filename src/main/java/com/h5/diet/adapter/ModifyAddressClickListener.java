/*
 * Handles the edit-address button of the prize dialog: it closes the adapter's current dialog,
 * then asks the adapter's listener to edit the address.
 */
package com.h5.diet.adapter;

import android.view.View;

class ModifyAddressClickListener implements View.OnClickListener {
    final PrizeAdapter prizeAdapter;

    ModifyAddressClickListener(PrizeAdapter prizeAdapter) {
        this.prizeAdapter = prizeAdapter;
    }

    @Override
    public void onClick(View v) {
        prizeAdapter.dialog.dismiss();
        prizeAdapter.listener.onEditAddress();
    }
}
