/*
 * Handles the collect result. For a FAVORITE_DELETE task in OK or TIMEOUT state with a non-null
 * result, it flips the collect state, relabels the button and sends the detail-page refresh event.
 */
package com.h5.diet.activity.home;

import android.content.Context;
import android.content.Intent;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;

class MineChoiceHandler extends HttpHandler {

	final MineChoiceActivity activity;

	MineChoiceHandler(MineChoiceActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object data) {
		super.succeed(data);
		activity.command = (RequestTask) data;
		if (activity.command != null && activity.command.commandType == CommandType.FAVORITE_DELETE
				&& (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT)
				&& activity.command.result != null) {
			// Toggle: 1 becomes 0, and any other value, including 0, becomes 1.
			activity.collectState = activity.collectState == 1 ? 0 : 1;
			activity.showCollectState();
			// 详情页重新加载收藏状态
			activity.mEventManager.sendEvent("rush_buy_detail_refresh", (Intent) null);
		}
	}
}
