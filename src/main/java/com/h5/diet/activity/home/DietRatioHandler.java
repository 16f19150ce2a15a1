/*
 * Stores the finished task on the activity and calls showList only for a DIET_RATIO task in OK or
 * TIMEOUT state whose DietRatioInfo holds a non-null list.
 */
package com.h5.diet.activity.home;

import android.content.Context;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.DietRatioInfo;

class DietRatioHandler extends HttpHandler {

	final DietRatioActivity activity;

	DietRatioHandler(DietRatioActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object data) {
		super.succeed(data);
		activity.command = (RequestTask) data;
		if (activity.command != null && activity.command.commandType == CommandType.DIET_RATIO
				&& (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT)
				&& activity.command.result instanceof DietRatioInfo) {
			DietRatioInfo info = (DietRatioInfo) activity.command.result;
			// A null list leaves the current rows in place.
			if (info.getList() != null) {
				activity.showList(info.getList());
			}
		}
	}
}
