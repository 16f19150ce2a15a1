/*
 * Runnable that hands off to LoadingActivity.checkLogin; its body matches EnterNavTask's.
 */
package com.h5.diet.activity.welcome;

/**
 * 移动网络下进入：自动登录并加载数据
 */
class EnterMainTask implements Runnable {

	final LoadingActivity activity;

	EnterMainTask(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.checkLogin();
	}
}
