/*
 * Event callback that re-checks the main activity's bind view whenever the application holds a BLE
 * address; the event is ignored when that address is null or empty.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;
import android.text.TextUtils;

import com.h5.diet.util.ReceiverManager;

class BindCheckListener implements ReceiverManager.ReceiverCallback {
    private final BraceletMainActivity activity;

    BindCheckListener(BraceletMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Intent context) {
        if (!TextUtils.isEmpty(activity.mApplication.getBleAddress())) {
            activity.checkIsbindBraceletView();
        }
    }

}
