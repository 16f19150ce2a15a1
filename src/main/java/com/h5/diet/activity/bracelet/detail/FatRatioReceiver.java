/*
 * Handles the fatbroadcastUpdate broadcast, which carries a measured body-fat string. It closes
 * the measuring dialog, then either reports a sync error or passes the value and the bracelet
 * address to syncConstitution.
 */
package com.h5.diet.activity.bracelet.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.h5.diet.util.ToastUtils;

class FatRatioReceiver extends BroadcastReceiver {
	final FatRatioActivity activity;

	FatRatioReceiver(FatRatioActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("fatbroadcastUpdate".equals(intent.getAction())) {
			activity.mFatDialog.dismiss();
			activity.measureAnim.stop();
			// A value containing twelve F characters in a row is treated as a failed reading;
			// isSuccessSyn records the outcome for MeasureTimeoutTask to read.
			if (intent.getStringExtra("fat").contains("FFFFFFFFFFFF")) {
				activity.isSuccessSyn = false;
				ToastUtils.showSafeShortToast(context, "同步出错");
			} else {
				activity.isSuccessSyn = true;
				activity.syncConstitution(
						activity.mApplication.getBleAddress(),
						intent.getStringExtra("fat"));
				ToastUtils.showSafeShortToast(context, "正在同步体脂..");
			}
		}
	}
}
