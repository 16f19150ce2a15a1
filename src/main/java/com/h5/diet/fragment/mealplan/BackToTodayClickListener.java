/*
 * Click handler for the back-to-today control: it posts a ScrollToTodayRunnable onto the
 * fragment's pull list view instead of scrolling right away.
 */
package com.h5.diet.fragment.mealplan;

import android.view.View;

class BackToTodayClickListener implements View.OnClickListener {
    final MealPlanFragmentLogined fragment;

    BackToTodayClickListener(MealPlanFragmentLogined mealplanfragmentlogined)
    {
        fragment = mealplanfragmentlogined;
    }

    @Override
    public void onClick(View view)
    {
        fragment.pullListView.post(new ScrollToTodayRunnable(this));
    }
}
