/*
 * Each time the weight ruler moves, this stores currentWheel's value as the currentWeight string
 * and shows it in weightTitle.
 */
package com.h5.diet.view.popwindow;

import com.h5.diet.view.ruler.WeightWheel;

class WeightInfoWeightChangeListener implements WeightWheel.OnValueChangeListener {
    final WeightInfoSetPopWindow window;

    WeightInfoWeightChangeListener(WeightInfoSetPopWindow window) {
        this.window = window;
    }

    @Override
    public void onValueChange(float value) {
        this.window.currentWeight = this.window.currentWheel.getValue() + "";
        this.window.weightTitle.setText(this.window.currentWeight);
    }
}
