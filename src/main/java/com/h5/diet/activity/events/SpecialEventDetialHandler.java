/*
 * Stores the finished task on the activity and calls showDetial only for a SPECIAL_EVENT_DETAIL
 * task in OK or TIMEOUT state whose result is a SpecialEventItemInfo.
 */
package com.h5.diet.activity.events;

import android.content.Context;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.SpecialEventItemInfo;

class SpecialEventDetialHandler extends HttpHandler {

	final SpecialEventDetialActivity activity;

	SpecialEventDetialHandler(SpecialEventDetialActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object data) {
		super.succeed(data);
		activity.command = (RequestTask) data;
		// Any other command type, state or result type leaves the page unchanged.
		if (activity.command != null && activity.command.commandType == CommandType.SPECIAL_EVENT_DETAIL
				&& (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT)
				&& activity.command.result instanceof SpecialEventItemInfo) {
			activity.showDetial((SpecialEventItemInfo) activity.command.result);
		}
	}
}
