/*
 * Click handler that returns the birthday pop to its date page by showing bornLayout and hiding
 * birthStoneLayout.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class SelectBirthDayBornClickListener implements View.OnClickListener {
    final SelectBirthDayPopupWindow window;

    SelectBirthDayBornClickListener(SelectBirthDayPopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        this.window.bornLayout.setVisibility(View.VISIBLE);
        this.window.birthStoneLayout.setVisibility(View.GONE);
    }
}
