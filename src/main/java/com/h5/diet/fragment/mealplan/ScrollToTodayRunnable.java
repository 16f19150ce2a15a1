/*
 * Jumps the list to the row stored as today's index and hides the back-to-today button and its
 * layout, the same state MealPlanScrollListener sets when the list rests on today.
 */
package com.h5.diet.fragment.mealplan;

import android.view.View;
import android.widget.ListView;

class ScrollToTodayRunnable implements Runnable {
    final BackToTodayClickListener clickListener;

    ScrollToTodayRunnable(BackToTodayClickListener baketodayclicklistener)
    {
        clickListener = baketodayclicklistener;
    }

    @Override
    public void run()
    {
        clickListener.fragment.pullListView.getRefreshableView().setSelection(clickListener.fragment.todayIndexByListView);
        clickListener.fragment.backCurTimeBtn.setVisibility(View.GONE);
        clickListener.fragment.back_current_time_btn_layout.setVisibility(View.GONE);
    }
}
