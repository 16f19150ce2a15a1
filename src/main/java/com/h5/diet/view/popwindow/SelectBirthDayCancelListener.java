/*
 * Click handler that closes the birthday pop through dismiss and does not check or save the
 * selection.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class SelectBirthDayCancelListener implements View.OnClickListener {
    final SelectBirthDayPopupWindow window;

    SelectBirthDayCancelListener(SelectBirthDayPopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        this.window.dismiss();
    }
}
