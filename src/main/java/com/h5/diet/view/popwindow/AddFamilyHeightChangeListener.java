/*
 * Each time the height ruler moves, this reads the value from heightWheel, stores it as the
 * currentHeight string and shows it in heightTitile.
 */
package com.h5.diet.view.popwindow;

import com.h5.diet.view.ruler.TuneWheel;

class AddFamilyHeightChangeListener implements TuneWheel.OnValueChangeListener {
    final AddFamilyPopWindow window;

    AddFamilyHeightChangeListener(AddFamilyPopWindow window) {
        this.window = window;
    }

    @Override
    public void onValueChange(float value) {
        // The value comes from heightWheel, not from the value parameter.
        this.window.currentHeight = "" + this.window.heightWheel.getValue();
        this.window.heightTitile.setText(this.window.currentHeight);
    }
}
