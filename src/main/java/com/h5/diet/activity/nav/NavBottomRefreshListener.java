/*
 * Broadcast callback that ignores the intent's contents and calls resetTabs on the bottom
 * navigation activity.
 */
package com.h5.diet.activity.nav;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class NavBottomRefreshListener implements ReceiverManager.ReceiverCallback {
    final NavBottomActivity activity;

    NavBottomRefreshListener(NavBottomActivity activity) {

        this.activity = activity;
    }

    /**
     * 监听到ui底色导航更新
     * @param intent
     */
    @Override
    public void onEvent(Intent intent) {
        activity.resetTabs();
    }
}
