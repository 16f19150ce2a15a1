/*
 * Receives the weight history reply for WeightHistoryActivity. For USER_WEIGHT_HISTORY with OK or
 * timeout state and a result, it stores the WeightHistoryInfo on the activity and calls
 * showHistory.
 */
package com.h5.diet.activity.weight;

import android.content.Context;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.WeightHistoryInfo;

class WeightHistoryHttpHandler extends HttpHandler {
	final WeightHistoryActivity activity;

	WeightHistoryHttpHandler(WeightHistoryActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object object) {
		RequestTask task = (RequestTask) object;
		if (task != null) {
			if (task.commandType == CommandType.USER_WEIGHT_HISTORY
					&& (task.state == RequestTask.STATE_OK || task.state == RequestTask.STATE_TIMEOUT)
					&& task.result != null) {
				activity.historyInfo = (WeightHistoryInfo) task.result;
				activity.showHistory();
			}
			// A null task skips the base succeed call as well.
			super.succeed(object);
		}
	}
}
