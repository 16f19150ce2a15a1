/*
 * Confirm button of MyAndFamilyMainFragment's mDefineDialog. It dismisses the dialog, then calls
 * the fragment's clearData and setData, in that order.
 */
package com.h5.diet.fragment.user;

import android.content.Context;
import android.view.View;

class ExitConfirmListener implements View.OnClickListener {

	private final Context context;
	final MyAndFamilyMainFragment fragment;

	ExitConfirmListener(MyAndFamilyMainFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		fragment.mDefineDialog.dismiss();
		// 清除登录信息后回到登录界面
		fragment.clearData();
		// Runs after clearData, so setData works on the already cleared state.
		fragment.setData();
	}
}
