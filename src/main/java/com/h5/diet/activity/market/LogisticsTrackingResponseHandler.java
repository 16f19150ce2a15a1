/*
 * Handles the shipment tracking query result. A non-empty track list gets a new adapter and is
 * shown in place of the empty text; an empty or null list hides the list and shows the empty text.
 * A failed state shows the result as a top toast after a failure prefix and returns before the
 * superclass call.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.h5.diet.adapter.TradeLogisticsAdapter;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.LogisticsTrackingInfo;
import com.h5.diet.util.ToastUtils;

class LogisticsTrackingResponseHandler extends HttpHandler {

	final LogisticsTrackingActivity activity;

	 LogisticsTrackingResponseHandler(LogisticsTrackingActivity logisticsTrackingActivity, Context context) {
		super(context);
		this.activity = logisticsTrackingActivity;
	}

	@Override
	protected void succeed(Object obj) {
		activity.command = (RequestTask) obj;
			if (activity.command != null) {
				if (activity.command.commandType == CommandType.EMS_QUERY) {
					if (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT) {
						Object temp = activity.command.result;
						// A null result changes neither the list nor the empty text.
						if (temp != null) {
							LogisticsTrackingInfo logisticsTrackingInfo = (LogisticsTrackingInfo) temp;
							if (logisticsTrackingInfo.getDataInfo() != null && logisticsTrackingInfo.getDataInfo().size() > 0) {
								// A new adapter is built for each result instead of refreshing the
								// old one.
								activity.adapter = new TradeLogisticsAdapter(activity.context, logisticsTrackingInfo.getDataInfo());
								activity.listView.setAdapter(activity.adapter);
								activity.listView.setVisibility(View.VISIBLE);
								activity.emptyText.setVisibility(View.GONE);
							} else {
								activity.listView.setVisibility(View.GONE);
								activity.emptyText.setVisibility(View.VISIBLE);
							}
						}
					} else {
						// The failure result is cast to a String message.
						String message = (String) activity.command.result;
						ToastUtils.showGravityToast(activity.context, "失败："+message, Gravity.TOP);
						return;
					}
				}
				// Other command types also reach the superclass.
				super.succeed(activity.command);
			}
	}
}
