/*
 * Receiver callback that reads two string extras from an incoming intent and passes them,
 * unchanged and possibly null, to the home activity's pre-question display.
 */
package com.h5.diet.activity.nav;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class MealSelectListener implements ReceiverManager.ReceiverCallback {

    final NavHomeMainActivity homeActivity;

    MealSelectListener(NavHomeMainActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onEvent(Intent intent) {
        String mealAfterId = intent.getStringExtra("mealafiterid");
        String mchose = intent.getStringExtra("mchose");
        homeActivity.showPreQuestions(mealAfterId, mchose);
    }

}
