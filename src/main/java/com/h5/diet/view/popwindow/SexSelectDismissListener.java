/*
 * Click handler that closes the sex selection pop by calling its dismiss.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class SexSelectDismissListener implements View.OnClickListener {
    final SexSelectPopWindow window;

    SexSelectDismissListener(SexSelectPopWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        this.window.dismiss();
    }
}
