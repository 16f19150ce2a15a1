package com.h5.diet.activity.compare;

import android.content.Context;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.BraceConseInfo;
import com.h5.diet.util.ToastUtils;

class ConstellationHandler extends HttpHandler {
	final CheckConstellationActivity activity;

	ConstellationHandler(CheckConstellationActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object object) {
		activity.commonHelper = (RequestTask) object;
		if (activity.commonHelper != null) {
			if (activity.commonHelper.commandType == CommandType.CONSTELLATION_LIST) {
				if (activity.commonHelper.state == RequestTask.STATE_OK
						|| activity.commonHelper.state == RequestTask.STATE_TIMEOUT) {
					Object o = activity.commonHelper.result;
					if (o != null) {
						activity.braceConseInfo = (BraceConseInfo) o;
						if (activity.braceConseInfo != null) {
							activity.app
									.setConstellations(activity.braceConseInfo
											.getConstellation());
							activity.showConstellations();
						}
					}
				} else {
					String error = (String) activity.commonHelper.result;
					ToastUtils.showSafeShortToast(activity.context, "获取失败：" + error);
				}
			}
		}
	}
}
