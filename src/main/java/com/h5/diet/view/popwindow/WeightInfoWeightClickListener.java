/*
 * Click handler that returns the weight-info pop to its current-weight step, showing only
 * addCurrentWeightLayout and the current-weight question.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class WeightInfoWeightClickListener implements View.OnClickListener {
    final WeightInfoSetPopWindow window;

    WeightInfoWeightClickListener(WeightInfoSetPopWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        this.window.addHeightLayout.setVisibility(View.GONE);
        this.window.addCurrentWeightLayout.setVisibility(View.VISIBLE);
        this.window.addTargetWeightLayout.setVisibility(View.GONE);
        this.window.titleView.setText("您现在的体重是？");
    }
}
