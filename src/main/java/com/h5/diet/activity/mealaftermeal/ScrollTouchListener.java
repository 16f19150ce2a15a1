/*
 * Watches touches on the tab strip's scroll view, but every action case just breaks. onTouch
 * returns false for every event, so touches are not consumed and the HorizontalScrollView keeps
 * its usual scrolling.
 */
package com.h5.diet.activity.mealaftermeal;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {
    final MealAfterMainActivity activity;
    ScrollTouchListener(MealAfterMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
        case MotionEvent.ACTION_MOVE:
            break;
        case MotionEvent.ACTION_CANCEL:
            break;
        case MotionEvent.ACTION_DOWN:
            break;
        case MotionEvent.ACTION_UP:
            break;
        }
        // Returning false leaves each event to the scroll view's own handling.
        return false;
    }
}
