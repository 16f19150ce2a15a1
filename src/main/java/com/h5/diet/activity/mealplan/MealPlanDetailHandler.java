/*
 * Receives the results of the requests MealPlanDetailActivity sends and routes each one by command
 * type back into the activity's handleResponse.
 */
package com.h5.diet.activity.mealplan;

import android.content.Context;

import com.h5.diet.R;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.ADInfo;
import com.h5.diet.model.info.MealDetailInfo;
import com.h5.diet.util.ToastUtils;

/**
 * 别吃胖详情
 */
class MealPlanDetailHandler extends HttpHandler {

	final MealPlanDetailActivity activity;

	MealPlanDetailHandler(MealPlanDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object obj) {
		// The task is stored on the activity first, and a null task ends here without reaching
		// super.succeed.
		activity.result = (RequestTask) obj;
		if (activity.result == null) {
			return;
		}
		if (activity.result.commandType == CommandType.MEAL_PLAN_DETAIL) {
			// STATE_TIMEOUT is treated like STATE_OK, so any non-null payload is handled. Any
			// other state shows the network-timeout toast and returns without super.succeed.
			if (activity.result.state == RequestTask.STATE_OK || activity.result.state == RequestTask.STATE_TIMEOUT) {
				final Object object = activity.result.result;
				if (object != null) {
					MealDetailInfo info = (MealDetailInfo) object;
					activity.handleResponse(info);
				}
			} else {
				ToastUtils
						.showToast(activity.context,
								activity.getResources().getString(
										R.string.e1001_net_timeout));
				return;
			}
		}
		if (activity.result.commandType == CommandType.AD_INFO) {
			if (activity.result.state == RequestTask.STATE_OK || activity.result.state == RequestTask.STATE_TIMEOUT) {
				final Object object = activity.result.result;
				if (object != null) {
					ADInfo info = (ADInfo) object;
					activity.handleResponse(info);
				}
			} else {
				ToastUtils
						.showToast(activity.context,
								activity.getResources().getString(
										R.string.e1001_net_timeout));
				return;
			}
		}
		// Reached for a task whose state was OK or TIMEOUT, or whose command type is neither of
		// the two above.
		super.succeed(obj);
	}

}
