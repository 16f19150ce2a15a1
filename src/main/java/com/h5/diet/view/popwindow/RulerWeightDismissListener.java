/*
 * Click handler that closes the weight ruler pop by calling its dismiss.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class RulerWeightDismissListener implements View.OnClickListener {
    final RulerWeightPop window;

    RulerWeightDismissListener(RulerWeightPop window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        this.window.dismiss();
    }
}
