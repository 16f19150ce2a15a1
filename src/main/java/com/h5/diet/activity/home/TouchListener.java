/*
 * Passes every touch on the view it is attached to on to DailyDietActivity.onTouch, and returns
 * that method's result as the consumed flag.
 */
package com.h5.diet.activity.home;

import android.view.MotionEvent;
import android.view.View;

/**
 * 列表触摸：交给页面处理右滑返回
 */
class TouchListener implements View.OnTouchListener {

    final DailyDietActivity activity;

    TouchListener(DailyDietActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.onTouch(v, event);
    }
}
