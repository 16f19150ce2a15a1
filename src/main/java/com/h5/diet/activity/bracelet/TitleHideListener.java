/*
 * Event callback that hides the main activity's title twice over: it calls showTitle(false) and
 * sets title_bar_layout to GONE.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;
import android.view.View;

import com.h5.diet.util.ReceiverManager;

class TitleHideListener implements ReceiverManager.ReceiverCallback {
    private final BraceletMainActivity activity;

    TitleHideListener(BraceletMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Intent context) {
        activity.showTitle(false);
        activity.title_bar_layout.setVisibility(View.GONE);
    }
}
