/*
 * Saves getPersonHeight into the pop's currentHeight first, then calls nextPageToWeight to move to
 * the weight page.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class AddFamilyNextPageListener implements View.OnClickListener {
    final AddFamilyPopWindow window;

    AddFamilyNextPageListener(AddFamilyPopWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        this.window.currentHeight = this.window.getPersonHeight();
        this.window.nextPageToWeight();
    }
}
