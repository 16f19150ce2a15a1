/*
 * Each time the target ruler moves, this stores targerWheel's value as the targetWeight string and
 * shows it in targerWeightTitle.
 */
package com.h5.diet.view.popwindow;

import com.h5.diet.view.ruler.WeightWheel;

class WeightInfoTargetChangeListener implements WeightWheel.OnValueChangeListener {
    final WeightInfoSetPopWindow window;

    WeightInfoTargetChangeListener(WeightInfoSetPopWindow window) {
        this.window = window;
    }

    @Override
    public void onValueChange(float value) {
        this.window.targetWeight = this.window.targerWheel.getValue() + "";
        this.window.targerWeightTitle.setText(this.window.targetWeight);
    }
}
