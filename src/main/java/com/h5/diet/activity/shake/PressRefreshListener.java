/*
 * Callback for the "press_refresh" event: it turns off the daily-login toast and re-runs
 * updateViewState, which reloads the list once the profile is complete.
 */
package com.h5.diet.activity.shake;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class PressRefreshListener implements ReceiverManager.ReceiverCallback {
    final PressTheActivity activity;

    PressRefreshListener(PressTheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Intent intent) {
        activity.showLoginHint = false;
        activity.updateViewState();
    }
}
