/*
 * Dispatches on message.arg1: 123 scrolls near the top after 200 ms, 1 is ignored, and any other
 * value, or a null message, ends the pull refresh.
 */
package com.h5.diet.fragment.mealplan;

import android.os.Handler;
import android.os.Message;

class RefreshMessageCallback implements Handler.Callback {
    final MealPlanFragmentLogined fragment;

    RefreshMessageCallback(MealPlanFragmentLogined mealplanfragmentlogined)
    {
        fragment = mealplanfragmentlogined;
    }

    @Override
    public boolean handleMessage(Message message)
    {
        if(message != null && message.arg1 == 123)
        {
            fragment.pullListView.postDelayed(new ScrollToTopRunnable(this), 200L);
        } else
        if(message == null || message.arg1 != 1)
        {
            fragment.pullListView.onRefreshComplete();
        }
        // Returning false lets the Handler run its own handleMessage as well.
        return false;
    }
}
