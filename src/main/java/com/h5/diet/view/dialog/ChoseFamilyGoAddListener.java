/*
 * Closes the family-choice dialog, then opens UserActivity with the extra "typeName" set to
 * "我的家人", using the dialog's context to start it.
 */
package com.h5.diet.view.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.h5.diet.activity.user.UserActivity;

/** 去添加家人 */
class ChoseFamilyGoAddListener implements View.OnClickListener {
	final ChoseFamilyDialog dialog;

	ChoseFamilyGoAddListener(ChoseFamilyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("typeName", "我的家人");
		intent.setClass(dialog.getContext(), UserActivity.class);
		intent.putExtras(bundle);
		dialog.getContext().startActivity(intent);
	}
}
