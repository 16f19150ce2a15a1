/*
 * Wheel change handler for the picker pop that sets the moved wheel's label to the label passed to
 * the constructor.
 */
package com.h5.diet.view.popwindow;

import com.h5.diet.view.wheel.OnWheelChangedListener;
import com.h5.diet.view.wheel.WheelView;

class SelectPicWheelChangeListener implements OnWheelChangedListener {
    final SelectPicPopupWindow window;
    private final String label;

    SelectPicWheelChangeListener(SelectPicPopupWindow window, String label) {
        this.window = window;
        this.label = label;
    }


    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The same stored label is set for every newValue.
        wheel.setLabel(newValue != 1 ? label : label);
    }

}
