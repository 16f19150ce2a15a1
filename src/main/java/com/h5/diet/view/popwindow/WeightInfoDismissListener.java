/*
 * Click handler that closes the weight-info pop by calling its dismiss.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class WeightInfoDismissListener implements View.OnClickListener {
    final WeightInfoSetPopWindow window;

    WeightInfoDismissListener(WeightInfoSetPopWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        this.window.dismiss();
    }
}
