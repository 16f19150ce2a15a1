/*
 * Runs 20 seconds after a measurement starts. It shows a sync error unless FatRatioReceiver set
 * isSuccessSyn, then closes the measuring dialog and stops the animation.
 */
package com.h5.diet.activity.bracelet.detail;

import com.h5.diet.util.ToastUtils;

class MeasureTimeoutTask implements Runnable {
	final FatRatioMeasureListener owner;
	MeasureTimeoutTask(FatRatioMeasureListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (!owner.activity.isSuccessSyn) {
			ToastUtils.showSafeShortToast(owner.activity.context, "同步出错");
		}
		owner.activity.mFatDialog.dismiss();
		owner.activity.measureAnim.stop();
	}
}
