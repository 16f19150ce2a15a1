/*
 * Receiver callback that, on any delivered intent, reloads the home page and then refreshes user
 * info on the owning NavHomeActivity, without reading the intent.
 */
package com.h5.diet.activity.nav;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class NavHomeRefreshCallback implements ReceiverManager.ReceiverCallback {
    final NavHomeActivity activity;

    NavHomeRefreshCallback(NavHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Intent intent) {
        activity.requestHomePage();
        activity.refreshUserInfo();
    }
}
