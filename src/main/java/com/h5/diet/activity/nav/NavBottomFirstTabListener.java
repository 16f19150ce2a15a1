/*
 * Broadcast callback that stores 1 in the activity's selectedIndex and then passes that same field
 * to switchTab, so the stored index and the switched tab agree.
 */
package com.h5.diet.activity.nav;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class NavBottomFirstTabListener implements ReceiverManager.ReceiverCallback {
    final NavBottomActivity activity;

    NavBottomFirstTabListener(NavBottomActivity activity) {

        this.activity = activity;
    }

    /**
     * 切换到第一个标签
     * @param intent
     */
    @Override
    public void onEvent(Intent intent) {
        activity.selectedIndex = 1;
        activity.switchTab(activity.selectedIndex);
    }
}
