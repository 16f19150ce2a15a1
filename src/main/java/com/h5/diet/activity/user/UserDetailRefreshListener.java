/*
 * Receiver callback that redraws UserDetailActivity through refreshUserDetail on any event it
 * receives, ignoring the intent.
 */
package com.h5.diet.activity.user;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class UserDetailRefreshListener implements ReceiverManager.ReceiverCallback {
    final UserDetailActivity activity;

    UserDetailRefreshListener(UserDetailActivity userdetailactivity) {
        activity = userdetailactivity;
    }

    public void onEvent(Intent intent) {
        activity.refreshUserDetail();
    }
}
