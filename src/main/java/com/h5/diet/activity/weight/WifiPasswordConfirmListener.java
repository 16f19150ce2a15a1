/*
 * Confirms the WiFi password dialog. It stores the typed key on the activity, shows progress, and
 * starts a WifiSettingThread that sends the settings to the scale off the main thread.
 */
package com.h5.diet.activity.weight;

import android.view.View;

class WifiPasswordConfirmListener implements View.OnClickListener {
	final EditMyWeightActivity activity;

	WifiPasswordConfirmListener(EditMyWeightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.wifiKey = activity.wifiDialog.getPwd();
		activity.wifiDialog.dismiss();
		activity.showProgress("体重秤wifi设置中......");
		activity.wifiSettingThread = new WifiSettingThread(activity);
		activity.wifiSettingThread.start();
	}
}
