/*
 * Click handler for the add-family pop that goes back from page3 to page2 and sets the title to
 * ask for the birth of currentNickName.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class AddFamilyBirthClickListener implements View.OnClickListener {
    final AddFamilyPopWindow window;

    AddFamilyBirthClickListener(AddFamilyPopWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        this.window.page2.setVisibility(View.VISIBLE);
        this.window.page3.setVisibility(View.GONE);
        this.window.textView.setText(this.window.currentNickName + "的生辰是?");
    }
}
