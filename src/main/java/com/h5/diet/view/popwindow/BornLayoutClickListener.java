/*
 * On click, shows the birth date layout again, hides the birth-hour layout and restores the
 * birthday question title.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class BornLayoutClickListener implements View.OnClickListener {
final AddFamilyPopWindow popWindow;
	
	BornLayoutClickListener(AddFamilyPopWindow popWindow) {
		this.popWindow = popWindow;
	}
	
	@Override
	public void onClick(View v) {
		//返回出生日期界面，隐藏时辰界面
		popWindow.bornLayout.setVisibility(View.VISIBLE);
		popWindow.birthStoneLayout.setVisibility(View.GONE);
		popWindow.textView.setText(popWindow.currentNickName + "的生日是?");
	}
}
