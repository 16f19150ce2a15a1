/*
 * Click handler shared by the four bottom-bar layouts. It maps the clicked view's id to a tab
 * index (home 0, tools 1, eat plan 2, bracelet 3), stores that index in selectedIndex and calls
 * switchTab, which does nothing if that tab is already current.
 */
package com.h5.diet.activity.nav;

import android.view.View;

import com.h5.diet.R;

class TabClickListener implements View.OnClickListener {

    final NavBottomActivity activity;

    TabClickListener(NavBottomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.nav_home_ll: {
            activity.selectedIndex = 0;
            activity.switchTab(activity.selectedIndex);
            break;
        }
        case R.id.nav_tools_ll: {
            activity.selectedIndex = 1;
            activity.switchTab(activity.selectedIndex);
            break;
        }
        case R.id.nav_eat_plan_ll: {
            activity.selectedIndex = 2;
            activity.switchTab(activity.selectedIndex);
            break;
        }
        case R.id.nav_bracelet_ll: {
            activity.selectedIndex = 3;
            activity.switchTab(activity.selectedIndex);
            break;
        }

        default:
            break;
        }
    }
}
