/*
 * Turns a pager page change into a tab highlight by converting the pager position back to a tab id
 * (position + 5) for highlightTab. The scroll callbacks do nothing.
 */
package com.h5.diet.activity.mealaftermeal;

import android.support.v4.view.ViewPager;

/** 当页面切换时 */
class PageChangeListener implements ViewPager.OnPageChangeListener{
    final MealAfterMainActivity activity;
    
     PageChangeListener(MealAfterMainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPageScrollStateChanged(int arg0) {
       
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
       
    }

    @Override
    public void onPageSelected(int position) {
        // Position 2 gives id 7, which highlightTab maps back to tab child 2.
        activity.highlightTab(position+5);
    }
}
