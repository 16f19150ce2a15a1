/*
 * Background thread that reads ssid, security type and key from the activity; if hs5Control is
 * null it ends without sending anything.
 */
package com.h5.diet.activity.weight;

/**
 * 把wifi名称、加密方式、密码发给体重秤，结果在 onBooleanSet 回调
 */
class WifiSettingThread extends Thread {
	final EditMyWeightActivity activity;

	WifiSettingThread(EditMyWeightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.hs5Control != null) {
			activity.hs5Control.setWifi(activity.ssid, activity.wifiSecurity, activity.wifiKey);
		}
	}
}
