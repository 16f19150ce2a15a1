package com.h5.diet.fragment.mealplan;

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
        if(i == 0)
        {
            fragment.position = fragment.pullListView.getRefreshableView().getFirstVisiblePosition();
            if(fragment.position == fragment.todayIndexByListView)
            {
                fragment.backCurTimeBtn.setVisibility(8);
                fragment.back_current_time_btn_layout.setVisibility(8);
                return;
            } else
            {
                fragment.backCurTimeBtn.setVisibility(0);
                return;
            }
        } else
        {
            return;
        }
    }
}
