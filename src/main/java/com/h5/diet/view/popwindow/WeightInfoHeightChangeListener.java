/*
 * Each time the height ruler moves, this reads heightWheel's value into the currentHeight string
 * and shows it in heightTitile.
 */
package com.h5.diet.view.popwindow;

import com.h5.diet.view.ruler.TuneWheel;

class WeightInfoHeightChangeListener implements TuneWheel.OnValueChangeListener {
    final WeightInfoSetPopWindow window;

    WeightInfoHeightChangeListener(WeightInfoSetPopWindow window) {
        this.window = window;
    }

    @Override
    public void onValueChange(float value) {
        this.window.currentHeight = this.window.heightWheel.getValue() + "";
        this.window.heightTitile.setText(this.window.currentHeight);
    }
}
