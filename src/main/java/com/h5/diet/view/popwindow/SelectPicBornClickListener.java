/*
 * Click handler that returns the picker pop to its date page by showing bornLayout and hiding
 * birthStoneLayout.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class SelectPicBornClickListener implements View.OnClickListener {
    final SelectPicPopupWindow window;

    SelectPicBornClickListener(SelectPicPopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        this.window.bornLayout.setVisibility(View.VISIBLE);
        this.window.birthStoneLayout.setVisibility(View.GONE);
    }
}
