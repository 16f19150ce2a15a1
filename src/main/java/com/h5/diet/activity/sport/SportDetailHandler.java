/*
 * Routes finished network tasks back into SportDetailActivity. succeed stores each task in the
 * activity's response field, then branches on its command type. A loaded detail goes to
 * onDetailLoaded, a finished praise or praise-cancel triggers loadData, and a failing state shows
 * the network-timeout toast and returns before the base class sees the message.
 */
package com.h5.diet.activity.sport;

import android.content.Context;

import com.h5.diet.R;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.SportDetailInfo;

class SportDetailHandler extends HttpHandler {
	
	/**
	 * Holds the activity so results can go straight into its fields and methods.
	 */
	final SportDetailActivity activity;

	SportDetailHandler(SportDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	// Result codes 1 and -2 count as success; any other code shows a timeout toast and stops here.
	@Override
	protected void succeed(Object msg) {
		// A null message leaves response null and skips everything below, including super.succeed.
		activity.response = (RequestTask)msg;
		if (activity.response != null) {
			if (activity.response.commandType==CommandType.SPORT_DETAIL) {
				if (activity.response.state == RequestTask.STATE_OK || activity.response.state == RequestTask.STATE_TIMEOUT) {

					Object rep = activity.response.result;
					if (rep != null) {
						SportDetailInfo detail = (SportDetailInfo) rep;
						// A null result is skipped without a toast, so the screen stays in its
						// no-content state.
						activity.onDetailLoaded(detail);
					}
				} else {
					ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.e1001_net_timeout));
					return;
				}
			}
			
			if (activity.response.commandType==CommandType.PRAISE) {
				if (activity.response.state == RequestTask.STATE_OK || activity.response.state == RequestTask.STATE_TIMEOUT) {

					// Reloading the detail after a praise shows the server's updated state.
					activity.loadData();
				} else {
					ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.e1001_net_timeout));
					return;
				}
			}
			if (activity.response.commandType==CommandType.SPORT_PRAISE_CANCEL) {
				if (activity.response.state == RequestTask.STATE_OK || activity.response.state == RequestTask.STATE_TIMEOUT) {

					activity.loadData();
				} else {
					ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.e1001_net_timeout));
					return;
				}
			}
			// Reached only when no failing branch has returned early, so the base class handles
			// only messages in an accepted state.
			super.succeed(msg);
		}
	}
}
