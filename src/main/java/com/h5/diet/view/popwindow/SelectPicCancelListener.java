/*
 * Click handler that closes the picker pop through dismiss and saves nothing.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class SelectPicCancelListener implements View.OnClickListener {
    final SelectPicPopupWindow window;

    SelectPicCancelListener(SelectPicPopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        this.window.dismiss();
    }
}
