/*
 * Click listener for UserActivity whose switch has only a default case, so every click returns
 * without effect.
 */
package com.h5.diet.activity.user;

import android.view.View;

class UserClickListener implements View.OnClickListener {
    final UserActivity activity;

    UserClickListener(UserActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
        }
    }
}
