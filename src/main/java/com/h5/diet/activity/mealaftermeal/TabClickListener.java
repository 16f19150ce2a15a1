/*
 * Switches pages when a tab label is clicked. It reads the tab's type id from its tag, highlights
 * it, then moves the ViewPager to position id - 5. A page change also fires onPageSelected, which
 * highlights the tab again.
 */
package com.h5.diet.activity.mealaftermeal;

import android.view.View;
import android.widget.RelativeLayout;

/** 点击顶部标签时 */
class TabClickListener implements View.OnClickListener { 
    final MealAfterMainActivity activity;
    private final RelativeLayout tabLayout;
    TabClickListener(MealAfterMainActivity activity,RelativeLayout tabLayout) {
        this.activity = activity;
        this.tabLayout = tabLayout;
    }
    @Override
    public void onClick(View v) {
        // The tag was set in initTabs to the Integer tab id, for example 7 for the third tab.
        Integer currentIndex = (Integer) tabLayout.getTag();
        activity.highlightTab(currentIndex);
        // Id 7 moves the pager to position 2.
        activity.viewPager.setCurrentItem(currentIndex - 5);
    }
}
