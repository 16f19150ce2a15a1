/*
 * Click handler that returns the weight-info pop to its height step, showing only addHeightLayout
 * and setting the height question as the title.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class WeightInfoHeightClickListener implements View.OnClickListener {
    final WeightInfoSetPopWindow window;

    WeightInfoHeightClickListener(WeightInfoSetPopWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        this.window.addHeightLayout.setVisibility(View.VISIBLE);
        this.window.addCurrentWeightLayout.setVisibility(View.GONE);
        this.window.addTargetWeightLayout.setVisibility(View.GONE);
        this.window.titleView.setText("您的身高是？");
    }
}
