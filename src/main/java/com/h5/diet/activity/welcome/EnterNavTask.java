/*
 * Runnable that hands off to LoadingActivity.checkLogin, the same single call that EnterMainTask
 * makes.
 */
package com.h5.diet.activity.welcome;

/**
 * WiFi等网络下进入：自动登录并加载数据
 */
class EnterNavTask implements Runnable {

	final LoadingActivity activity;

	EnterNavTask(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.checkLogin();
	}
}
