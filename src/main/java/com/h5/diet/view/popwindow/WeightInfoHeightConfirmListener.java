/*
 * Confirm handler for the height step: it saves the height, then shows only addCurrentWeightLayout
 * with the current-weight question.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class WeightInfoHeightConfirmListener implements View.OnClickListener {
    final WeightInfoSetPopWindow window;

    WeightInfoHeightConfirmListener(WeightInfoSetPopWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // getmValue is offset by 140, so a raw value of 30 is stored as "170".
        this.window.currentHeight = this.window.heightWheel.getmValue() + 140 + "";
        this.window.addHeightLayout.setVisibility(View.GONE);
        this.window.addCurrentWeightLayout.setVisibility(View.VISIBLE);
        this.window.addTargetWeightLayout.setVisibility(View.GONE);
        this.window.titleView.setText("您现在的体重是？");
    }
}
