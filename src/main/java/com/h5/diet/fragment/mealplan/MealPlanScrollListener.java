/*
 * Shows or hides the back-to-today button once scrolling stops, by comparing the first visible row
 * with the fragment's index of today.
 */
package com.h5.diet.fragment.mealplan;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

class MealPlanScrollListener implements AbsListView.OnScrollListener {
    final MealPlanFragmentLogined fragment;

    MealPlanScrollListener(MealPlanFragmentLogined mealplanfragmentlogined)
    {
        fragment = mealplanfragmentlogined;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
        // 0 is AbsListView.SCROLL_STATE_IDLE, so this runs only after scrolling settles; the first
        // visible row is saved on the fragment.
        if(i == 0)
        {
            fragment.position = fragment.pullListView.getRefreshableView().getFirstVisiblePosition();
            if(fragment.position == fragment.todayIndexByListView)
            {
                fragment.backCurTimeBtn.setVisibility(View.GONE);
                fragment.back_current_time_btn_layout.setVisibility(View.GONE);
                return;
            } else
            {
                // Only the button is shown here; its layout's visibility is left unchanged.
                fragment.backCurTimeBtn.setVisibility(View.VISIBLE);
                return;
            }
        } else
        {
            return;
        }
    }
}
