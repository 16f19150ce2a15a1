/*
 * Goes back to the weight step: it shows page4, hides page5 and restores the title that asks for
 * the member's weight.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

class WeightPageClickListener implements View.OnClickListener {
final AddFamilyPopWindow popWindow;
	
	WeightPageClickListener(AddFamilyPopWindow popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public void onClick(View v) {
		popWindow.page4.setVisibility(View.VISIBLE);
		popWindow.page5.setVisibility(View.GONE);
		popWindow.textView.setText(popWindow.currentNickName + "的体重是?");
	}
}
