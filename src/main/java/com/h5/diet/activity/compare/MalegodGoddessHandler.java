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
		activity.helper = (RequestTask) object;
		if (activity.helper != null) {
			if (activity.helper.commandType == CommandType.DOGDESS) {
				if (activity.helper.state == RequestTask.STATE_OK
						|| activity.helper.state == RequestTask.STATE_TIMEOUT) {
					Object o = activity.helper.result;
					if (o != null) {
						activity.info = (MalegodessInfo) o;
						activity.showResult();
					}
				} else {
					String error = (String) activity.helper.result;
					ToastUtils.showSafeShortToast(activity.context, "获取失败：" + error);
				}
			}
		}
	}
}
