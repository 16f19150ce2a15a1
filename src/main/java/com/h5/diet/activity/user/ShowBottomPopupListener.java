/*
 * Shows the activity's height popup at the bottom of mainLayout with the popup animation.
 * heightPopup must already exist when clicked, as there is no null check here.
 */
package com.h5.diet.activity.user;

import android.view.Gravity;
import android.view.View;

import com.h5.diet.R;

class ShowBottomPopupListener implements android.view.View.OnClickListener {
    final SetBasicInfoActivity activity;

    ShowBottomPopupListener(SetBasicInfoActivity setbasicinfoactivity) {
        activity = setbasicinfoactivity;
    }

    public void onClick(View view) {
        activity.heightPopup.setAnimationStyle(R.style.PopupAnimation);
        activity.heightPopup.showAtLocation(activity.mainLayout, Gravity.BOTTOM, 0, 0);
    }
}
