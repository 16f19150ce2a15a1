/*
 * Click handler for the add-family pop that goes back from page4 to page3 and sets the title to
 * ask for the height of currentNickName.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class AddFamilyHeightClickListener implements View.OnClickListener {
    final AddFamilyPopWindow popWindow;

    AddFamilyHeightClickListener(AddFamilyPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View v) {
        this.popWindow.page3.setVisibility(View.VISIBLE);
        this.popWindow.page4.setVisibility(View.GONE);
        this.popWindow.textView.setText(this.popWindow.currentNickName + "的身高是?");
    }
}
