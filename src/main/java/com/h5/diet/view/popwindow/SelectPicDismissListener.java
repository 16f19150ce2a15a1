/*
 * Click handler that closes the picker pop by calling its dismiss.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class SelectPicDismissListener implements View.OnClickListener {
    final SelectPicPopupWindow window;

    SelectPicDismissListener(SelectPicPopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        this.window.dismiss();
    }
}
