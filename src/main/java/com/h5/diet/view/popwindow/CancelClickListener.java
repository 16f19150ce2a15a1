package com.h5.diet.view.popwindow;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final AddFamilyPopWindow popWindow;
	
	CancelClickListener(AddFamilyPopWindow mApplication) {
		this.popWindow = mApplication;
	}

	@Override
	public void onClick(View v) {
		popWindow.dismiss();
	}
}
