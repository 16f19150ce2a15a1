/*
 * Broadcast callback that reads the string extras "mealafiterid" and "mchose" and hands both to
 * the activity's refreshViewPager.
 */
package com.h5.diet.activity.nav;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class MealAfterResultListener implements ReceiverManager.ReceiverCallback {
    final NavHomeNewActivity activity;

    MealAfterResultListener(NavHomeNewActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onEvent(Intent intent) {

        // A missing extra comes back from getStringExtra as null and is passed on unchanged.
        String mealAfterId = intent
                .getStringExtra("mealafiterid");
        String mChoseId = intent.getStringExtra("mchose");
        activity.refreshViewPager(mealAfterId, mChoseId);

    }
}
