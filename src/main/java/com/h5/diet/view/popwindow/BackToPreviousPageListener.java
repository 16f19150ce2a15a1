/*
 * Back button on the birthday step of the add-family popup; it returns to whichever page led there
 * and restores that page's title.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class BackToPreviousPageListener implements View.OnClickListener {
final AddFamilyPopWindow popWindow;
	
	BackToPreviousPageListener(AddFamilyPopWindow popWindow) {
		this.popWindow = popWindow;
	}
	
	@Override
	public void onClick(View v) {
		// isJumpSex is true when a preset relative was picked from the list, which skips the sex
		// page, so back goes to the list page page1; otherwise it goes to the sex page page1_1.
		if (popWindow.isJumpSex) {
			popWindow.page1.setVisibility(View.VISIBLE);
			popWindow.page2.setVisibility(View.GONE);
			popWindow.textView.setText("我添加的家人是?");
		} else {
			popWindow.page1_1.setVisibility(View.VISIBLE);
			popWindow.page2.setVisibility(View.GONE);
			popWindow.textView.setText(popWindow.currentNickName + "的性别是?");
		}
	}

}
