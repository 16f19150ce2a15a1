/*
 * Handles the confirm button of the logout dialog that a UserInfoFragment holds. It closes the
 * dialog, syncs the cart and clears login data, then starts NavBottomActivity and finishes the
 * fragment's own activity.
 */
package com.h5.diet.fragment.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.nav.NavBottomActivity;

class ExitConfirmListener2 implements View.OnClickListener {

	final UserInfoFragment fragment;

	ExitConfirmListener2(UserInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.mDefineDialog.dismiss();
		// 同步购物车后清除登录信息
		fragment.reuqestSynchroCart();
		fragment.clearData();
		Intent intent = new Intent();
		// CLEAR_TOP closes any activities above an existing NavBottomActivity, so a second copy is
		// not stacked on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(fragment.context, NavBottomActivity.class);
		fragment.startActivity(intent);
		((Activity) fragment.context).finish();
	}
}
