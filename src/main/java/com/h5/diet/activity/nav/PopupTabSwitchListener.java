/*
 * Click handler that closes askDialog and then selects tab 1 on the parent activity; the parent
 * must be a NavBottomActivity or the cast throws ClassCastException.
 */
package com.h5.diet.activity.nav;

import android.view.View;

class PopupTabSwitchListener implements View.OnClickListener {
    final NavHomeNewActivity activity;

    PopupTabSwitchListener(NavHomeNewActivity activity) {
        super();
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        activity.askDialog.dismiss();
        NavBottomActivity bottomActivity = (NavBottomActivity) activity
                .getParent();
        bottomActivity.selectTab(1);
    }

}
