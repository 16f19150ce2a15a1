/*
 * Handles WeightActivity's HTTP replies and keeps each task in activity.result. A body-info reply
 * loads the weight info and its history list into the view. A successful body-info or weight save
 * closes the settings popup and asks for body info again, whose reply comes back here.
 */
package com.h5.diet.activity.weight;

import android.content.Context;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserWeightInfo;

class WeightHttpHandler extends HttpHandler {
	final WeightActivity activity;

	WeightHttpHandler(WeightActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object object) {
		activity.result = (RequestTask) object;
		if (activity.result != null) {
			boolean ok = activity.result.state == RequestTask.STATE_OK || activity.result.state == RequestTask.STATE_TIMEOUT;
			if (ok && activity.result.commandType == CommandType.USER_BODY_INFO) {
				// 体重信息
				if (activity.result.result != null) {
					activity.userWeightInfo = (UserWeightInfo) activity.result.result;
					activity.weightRecords = activity.userWeightInfo.getHislist();
					activity.updateView();
					activity.showWeightHistory();
				}
			} else if (ok && (activity.result.commandType == CommandType.SAVE_USER_BODY_INFO
					|| activity.result.commandType == CommandType.SAVE_USER_WEIGHT)) {
				// 保存成功，刷新
				if (activity.setPopWindow != null) {
					activity.setPopWindow.dismiss();
				}
				// The refetch returns a USER_BODY_INFO reply, which takes the first branch and
				// redraws the screen with the saved values.
				activity.requestBodyInfo();
			}
			super.succeed(object);
		}
	}
}
