/*
 * Handles the rush-buy detail result for RushBuyActivity. On STATE_OK or STATE_TIMEOUT it stores
 * the result and redraws the product. Otherwise it shows a toast when the result is a String. Null
 * tasks and tasks of any other command type are ignored entirely, including by the base handler.
 */
package com.h5.diet.activity.rushbuy;

import android.content.Context;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.RushBuyInfo;
import com.h5.diet.util.ToastUtils;

class RushBuyHandler extends HttpHandler {
	final RushBuyActivity activity;

	RushBuyHandler(RushBuyActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object o) {
		activity.command = (RequestTask) o;
		if (activity.command != null && activity.command.commandType == CommandType.RUSH_BUY) {
			if (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT) {
				activity.rushBuyInfo = (RushBuyInfo) activity.command.result;
				activity.showProduct();
			} else if (activity.command.result instanceof String) {
				ToastUtils.showSafeShortToast(activity.context, (String) activity.command.result);
			}
			super.succeed(o);
		}
	}
}
