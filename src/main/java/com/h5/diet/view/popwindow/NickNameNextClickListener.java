/*
 * Handles the Next button after a custom nickname is typed: if StringUtils accepts it, the sex
 * page follows; otherwise a toast says only digits, letters or Chinese are allowed.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtils;

class NickNameNextClickListener implements View.OnClickListener {
	//传递当前外部类的对象
	final AddFamilyPopWindow popWindow;
	
	NickNameNextClickListener(AddFamilyPopWindow popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public void onClick(View v) {
		//昵称
		popWindow.currentNickName = popWindow.editText.getText().toString();
		//判断昵称是否合法
		if (StringUtils.matchesRegexNormalized(popWindow.currentNickName)) {
			// A typed nickname does not imply a sex, so the sex page is not skipped and back
			// returns to it.
			popWindow.isJumpSex=false;
			popWindow.nextPageToSex();
		} else {
			ToastUtils.showToast(popWindow.context, "昵称只能是数字，字母或中文");
		}
	}
}
