/*
 * Click listener that only dismisses the fragment's shared alert dialog and changes no other
 * state.
 */
package com.h5.diet.activity.bracelet;

import android.view.View;

class DismissDialogListener implements View.OnClickListener{
	final MyBraceletFragment fragment;
	DismissDialogListener(MyBraceletFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// 隐藏对话框
		fragment.myAlertDialog.dismiss();
	}
}
