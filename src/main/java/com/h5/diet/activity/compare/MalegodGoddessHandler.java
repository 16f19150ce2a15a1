/*
 * Handles the comparison response for MalegodGoddessActivity. An OK or timed-out task with a
 * result is stored as the activity's info and drawn by showResult; any other state toasts the
 * returned error text.
 */
package com.h5.diet.activity.compare;

import android.content.Context;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.MalegodessInfo;
import com.h5.diet.util.ToastUtils;

class MalegodGoddessHandler extends HttpHandler {
	final MalegodGoddessActivity activity;

	MalegodGoddessHandler(MalegodGoddessActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object object) {
		activity.command = (RequestTask) object;
		if (activity.command != null) {
			if (activity.command.commandType == CommandType.DOGDESS) {
				if (activity.command.state == RequestTask.STATE_OK
						|| activity.command.state == RequestTask.STATE_TIMEOUT) {
					Object o = activity.command.result;
					if (o != null) {
						// The cast assumes the result is a MalegodessInfo; a result of any other
						// type throws ClassCastException here.
						activity.info = (MalegodessInfo) o;
						activity.showResult();
					}
				} else {
					String error = (String) activity.command.result;
					ToastUtils.showSafeShortToast(activity.context, "获取失败：" + error);
				}
			}
		}
	}
}
