/*
 * Broadcast callback that sets the activity's selectedIndex to 2 before calling switchTab with it,
 * so the field already holds the new tab while switching.
 */
package com.h5.diet.activity.nav;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class NavBottomSecondTabListener implements ReceiverManager.ReceiverCallback {
    final NavBottomActivity activity;

    NavBottomSecondTabListener(NavBottomActivity activity) {
        this.activity = activity;

    }

    /**
     * 切换到第二个标签
     * @param intent
     */
    @Override
    public void onEvent(Intent intent) {
        activity.selectedIndex = 2;
        activity.switchTab(activity.selectedIndex);
    }
}
