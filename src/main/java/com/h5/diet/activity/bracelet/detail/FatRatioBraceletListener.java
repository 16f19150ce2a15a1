/*
 * Reacts to a bracelet event delivered through ReceiverManager by closing the fat-measuring
 * dialog, stopping its animation and showing a "bracelet disconnected" toast.
 */
package com.h5.diet.activity.bracelet.detail;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;
import com.h5.diet.util.ToastUtils;

class FatRatioBraceletListener implements ReceiverManager.ReceiverCallback {
	final FatRatioActivity activity;

	FatRatioBraceletListener(FatRatioActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(Intent intent) {
		activity.mFatDialog.dismiss();
		activity.measureAnim.stop();
		ToastUtils.showSafeShortToast(activity.context, "手环已断开");
	}
}
