/*
 * Click handler for the prize-detail screen that first dismisses the activity's dialog and then
 * opens its address editor.
 */
package com.h5.diet.activity.user;

import android.view.View;

class PrizeDetailClickListener implements View.OnClickListener {
    final MyPrizeDetailActivity activity;

    PrizeDetailClickListener(MyPrizeDetailActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onClick(View v) {
    	this.activity.dialog.dismiss();
        this.activity.openAddressEdit();
    }
}
