/*
 * On the refresh event, resets paging to the first page and reloads the list that matches
 * activity.type: 2 requests Mrhjs, 1 requests Bcp, and other values reload nothing. The intent's
 * content is ignored.
 */
package com.h5.diet.activity.home;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

/**
 * 收到 bcp_refresh 事件时重新加载列表
 */
class EventListener implements ReceiverManager.ReceiverCallback {

    final DailyDietActivity activity;

    EventListener(DailyDietActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Intent intent) {
        activity.currentIndex = 0;
        activity.reloadList = true;
        if (activity.type == 2) {
            activity.requestMrhjs();
        } else if (activity.type == 1) {
            activity.requestBcp();
        }
    }
}
