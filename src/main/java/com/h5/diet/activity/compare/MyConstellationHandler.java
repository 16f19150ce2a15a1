/*
 * Handles the user's own constellation response for MyConstellationActivity. A successful or
 * timed-out task with a non-null result goes into the activity's info field and is shown by
 * showConstellation; other states toast the error message.
 */
package com.h5.diet.activity.compare;

import android.content.Context;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.MyConInfo;
import com.h5.diet.util.ToastUtils;

class MyConstellationHandler extends HttpHandler {
	final MyConstellationActivity activity;

	MyConstellationHandler(MyConstellationActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object object) {
		activity.command = (RequestTask) object;
		if (activity.command != null) {
			if (activity.command.commandType == CommandType.MY_CONS) {
				if (activity.command.state == RequestTask.STATE_OK
						|| activity.command.state == RequestTask.STATE_TIMEOUT) {
					Object o = activity.command.result;
					if (o != null) {
						activity.info = (MyConInfo) o;
						if(activity.info != null){
							activity.showConstellation();
						}
					}
				} else {
					// On failure the result is expected to be the error message string, which is
					// added after the toast's prefix.
					String error = (String) activity.command.result;
					ToastUtils.showSafeShortToast(activity.context, "获取失败：" + error);
				}
			}
		}
	}
}
