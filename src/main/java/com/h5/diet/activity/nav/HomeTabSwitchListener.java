/*
 * On its broadcast, casts the activity's parent to NavBottomActivity and selects tab 3 there; a
 * parent of any other type throws ClassCastException.
 */
package com.h5.diet.activity.nav;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class HomeTabSwitchListener implements ReceiverManager.ReceiverCallback {
    final NavHomeMainActivity activity;

    HomeTabSwitchListener(NavHomeMainActivity activity) {
        this.activity = activity;
    }

    /**
     * 接收到广播处理
     * @param intent
     */
    @Override
    public void onEvent(Intent intent) {
        NavBottomActivity bottomActivity = (NavBottomActivity) activity
                .getParent();
        bottomActivity.selectTab(3);
    }
}
