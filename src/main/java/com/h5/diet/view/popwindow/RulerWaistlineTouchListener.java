/*
 * Touch handler for the waistline ruler pop that dismisses it when a touch is released above the
 * check layout, and consumes every touch event.
 */
package com.h5.diet.view.popwindow;

import android.view.MotionEvent;
import android.view.View;

import com.h5.diet.R;

class RulerWaistlineTouchListener implements View.OnTouchListener {
    final RulerWaistlinePop window;

    RulerWaistlineTouchListener(RulerWaistlinePop window) {
        this.window = window;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Example: with a top of 300, a release at y 120 dismisses the pop and a release at y 450
        // does not.
        int top = this.window.mMenuView.findViewById(R.id.ruler_waistline_pop_check_layout).getTop();
        int y = (int) event.getY();
        // dismiss when the touch is released above the pop content
        if (event.getAction() == MotionEvent.ACTION_UP && y < top) {
            this.window.dismiss();
        }

        return true;
    }
}
