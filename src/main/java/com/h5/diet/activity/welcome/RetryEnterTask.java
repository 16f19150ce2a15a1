/*
 * Rechecks the network type into the activity's networkType: -1 gives a toast and enters the app,
 * while any other type goes through checkLogin.
 */
package com.h5.diet.activity.welcome;

import com.h5.diet.util.NetworkUtil;
import com.h5.diet.util.ToastUtils;

/**
 * 无网络时进入：再检查一次网络，仍无网络则提示并直接进入（使用缓存数据）
 */
class RetryEnterTask implements Runnable {

	final LoadingActivity activity;

	RetryEnterTask(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.networkType = NetworkUtil.getNetworkType(activity.context);
		if (activity.networkType == -1) {
			ToastUtils.showToast(activity.context, "网络不可用，请检查网络设置");
			activity.enterApp();
		} else {
			activity.checkLogin();
		}
	}
}
