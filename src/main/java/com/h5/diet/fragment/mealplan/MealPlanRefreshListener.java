/*
 * Connects pull-to-refresh gestures to the fragment: a pull in either direction first asks for the
 * server time, and a flag records which end was pulled so MealPlanResponseHandler can decide
 * whether to load at the head or the foot.
 */
package com.h5.diet.fragment.mealplan;

import android.widget.ListView;

import com.h5.diet.view.ui.refresh.PullToRefreshBase;

class MealPlanRefreshListener implements
        com.h5.diet.view.ui.refresh.PullToRefreshBase.OnRefreshListener2<ListView> {
    final MealPlanFragmentLogined fragment;

    MealPlanRefreshListener(MealPlanFragmentLogined mealplanfragmentlogined)
    {
        fragment = mealplanfragmentlogined;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        fragment.isCheckHead = true;
        fragment.getServiceTime();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        fragment.isCheckFoot = true;
        fragment.getServiceTime();
    }
}
