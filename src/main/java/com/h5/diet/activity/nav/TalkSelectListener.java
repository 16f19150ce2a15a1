/*
 * Sends "talk_eat_drink_select" with no intent, then selects tab 1 of the parent; the home
 * activity must be hosted in NavBottomActivity for the cast to hold.
 */
package com.h5.diet.activity.nav;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class TalkSelectListener implements ReceiverManager.ReceiverCallback {

    final NavHomeMainActivity homeActivity;

    TalkSelectListener(NavHomeMainActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onEvent(Intent intent) {
        homeActivity.mEventManager.sendEvent("talk_eat_drink_select", (Intent) null);
        ((NavBottomActivity) homeActivity.getParent()).selectTab(1);
    }

}
