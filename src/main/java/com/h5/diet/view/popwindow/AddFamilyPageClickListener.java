/*
 * Click handler that returns the family pop-up to its first page by showing page1, hiding page1_1
 * and resetting the title text.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

/**
 * Component on click listener
 * */
class AddFamilyPageClickListener implements View.OnClickListener {
	final AddFamilyPopWindow popWindow;

	AddFamilyPageClickListener(AddFamilyPopWindow popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public void onClick(View v) {
		popWindow.page1.setVisibility(View.VISIBLE);
		popWindow.page1_1.setVisibility(View.GONE);
		popWindow.textView.setText("我添加的家人是?");
		
	}
}
