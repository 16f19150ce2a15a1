/*
 * Routes HTTP results for ScaleWeightActivity: a SAVE_USER_WEIGHT reply with OK or timeout state
 * calls onWeightSaved, and any other reply goes only to the base handling.
 */
package com.h5.diet.activity.weight;

import android.content.Context;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;

class ScaleWeightHandler extends HttpHandler {
	final ScaleWeightActivity activity;

	ScaleWeightHandler(ScaleWeightActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object object) {
		activity.command = (RequestTask) object;
		if (activity.command != null) {
			if (activity.command.commandType == CommandType.SAVE_USER_WEIGHT
					&& (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT)) {
				activity.onWeightSaved();
			}
			// The base succeed runs only for a non-null task; a null object skips it.
			super.succeed(object);
		}
	}
}
