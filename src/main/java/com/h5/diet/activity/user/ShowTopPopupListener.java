/*
 * Shows the birthday popup centred over mainLayout with the popup animation. Clicks before
 * birthdayPopup exists do nothing.
 */
package com.h5.diet.activity.user;

import android.view.Gravity;
import android.view.View;

import com.h5.diet.R;

class ShowTopPopupListener implements android.view.View.OnClickListener {
    final SetBasicInfoActivity activity;

    ShowTopPopupListener(SetBasicInfoActivity setbasicinfoactivity) {
        activity = setbasicinfoactivity;
    }

    public void onClick(View view) {
        if(activity.birthdayPopup != null) {
            activity.birthdayPopup.setAnimationStyle(R.style.PopupAnimation);
            activity.birthdayPopup.showAtLocation(activity.mainLayout, Gravity.CENTER, 0, 0);
        }
    }
}
