/*
 * Wheel change handler for the birthday pop that sets the moved wheel's label to the label given
 * to the constructor.
 */
package com.h5.diet.view.popwindow;

import com.h5.diet.view.wheel.OnWheelChangedListener;
import com.h5.diet.view.wheel.WheelView;

class SelectBirthDayWheelChangeListener implements OnWheelChangedListener {
    final SelectBirthDayPopupWindow window;
    private final String label;

    SelectBirthDayWheelChangeListener(SelectBirthDayPopupWindow window, String label) {
        this.window = window;
        this.label = label;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Whatever newValue is, the stored label is the one that gets set.
        wheel.setLabel(newValue != 1 ? label : label);
    }
}
