/*
 * Click handler that closes the birthday pop by calling its dismiss.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class SelectBirthDayDismissListener implements View.OnClickListener {
    final SelectBirthDayPopupWindow window;

    SelectBirthDayDismissListener(SelectBirthDayPopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        this.window.dismiss();
    }
}
