package com.h5.diet.view.popwindow;

import android.view.View;

class AddWeightCancelClickListener implements View.OnClickListener {
	final AddWeightRePopWindow popWindow;
	
	AddWeightCancelClickListener(AddWeightRePopWindow mApplication) {
		this.popWindow = mApplication;
	}
	
	@Override
	public void onClick(View v) {
		popWindow.dismiss();
	}

}
