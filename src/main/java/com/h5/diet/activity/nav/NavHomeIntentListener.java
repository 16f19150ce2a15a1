/*
 * On any event, asks the home activity to request its home page again, ignoring the intent's
 * contents.
 */
package com.h5.diet.activity.nav;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class NavHomeIntentListener implements ReceiverManager.ReceiverCallback {

    final NavHomeMainActivity homeActivity;

    NavHomeIntentListener(NavHomeMainActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onEvent(Intent intent) {
        homeActivity.requestHomePage();
    }

}
