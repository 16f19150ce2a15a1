/*
 * Broadcast callback that ignores the intent's extras and asks NavHomeNewActivity to request its
 * home page again.
 */
package com.h5.diet.activity.nav;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class NavHomeNewRefreshListener implements ReceiverManager.ReceiverCallback {
    final NavHomeNewActivity activity;

    NavHomeNewRefreshListener(NavHomeNewActivity activity) {

        this.activity = activity;
    }

    /**
     * 监听到首页刷新广播
     * @param intent
     */
    @Override
    public void onEvent(Intent intent) {
        activity.requestHomePage();
    }
}
