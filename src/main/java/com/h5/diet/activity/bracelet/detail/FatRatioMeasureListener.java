/*
 * Starts a body-fat measurement on click when a bracelet is bound. It shows the measuring dialog
 * and animation, sends the start command over the bluetooth service, and schedules a
 * MeasureTimeoutTask 20 seconds later. If no bracelet is bound, it asks the user to connect the
 * bracelet.
 */
package com.h5.diet.activity.bracelet.detail;

import android.os.Handler;
import android.view.View;

import com.h5.diet.activity.bracelet.protocol.ReadBattery;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.util.ToastUtils;

class FatRatioMeasureListener implements View.OnClickListener {
	final FatRatioActivity activity;
	FatRatioMeasureListener(FatRatioActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.mApplication.isBraceletBound()) {
			//标转是否为一键同步，此处为false
			EnjoyApplication.getInstance().setSyncing(false);
			activity.measureAnim.run();
			activity.mFatDialog.show();
			if (EnjoyApplication.bluetoothService != null) {
				EnjoyApplication.bluetoothService
						.fatTest(ReadBattery.startFatmeasure());
				// The Handler is created on the thread handling the click, so the timeout task
				// runs on that thread after 20000 ms.
				new Handler().postDelayed(new MeasureTimeoutTask(this), 20000);
			}
		} else {
			ToastUtils.showSafeShortToast(activity.context, "请先连接手环");
		}
	}
}
