/*
 * Touch handler for the sex selection pop that dismisses it when a touch is released above
 * pop_layout, and returns true for every event.
 */
package com.h5.diet.view.popwindow;

import android.view.MotionEvent;
import android.view.View;

import com.h5.diet.R;

class SexSelectTouchListener implements View.OnTouchListener {
    final SexSelectPopWindow window;

    SexSelectTouchListener(SexSelectPopWindow window) {
        this.window = window;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Example: with a top of 400, a release at y 100 dismisses the pop and a release at y 420
        // does not.
        int top = this.window.mMenuView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        // dismiss when the touch is released above the pop content
        if (event.getAction() == MotionEvent.ACTION_UP && y < top) {
            this.window.dismiss();
        }

        return true;
    }
}
