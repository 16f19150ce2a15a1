/*
 * Click handler that closes the waistline ruler pop by calling its dismiss.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class RulerWaistlineDismissListener implements View.OnClickListener {
    final RulerWaistlinePop window;

    RulerWaistlineDismissListener(RulerWaistlinePop window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        this.window.dismiss();
    }
}
