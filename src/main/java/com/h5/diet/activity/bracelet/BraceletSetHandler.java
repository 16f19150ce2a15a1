/*
 * Handles HTTP results for bracelet settings on behalf of BraceletBaseSetActivity. It stores the
 * returned RequestTask on the activity, then branches on its command type: a query fills the
 * activity's settings, and a save shows a toast.
 */
package com.h5.diet.activity.bracelet;

import android.content.Context;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.BraceletSetDataEntity;
import com.h5.diet.util.ToastUtils;

/**
 * 设置手环处理类
 */
class BraceletSetHandler extends HttpHandler {
	final BraceletBaseSetActivity activity;

	BraceletSetHandler(BraceletBaseSetActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object obj) {
		// The message object is cast to RequestTask and kept on the activity; if it is null,
		// nothing else happens.
		activity.command = (RequestTask) obj;
		if (activity.command != null) {
			if (activity.command.commandType == CommandType.BRACELET_SETTING_QUERY) {

				// Any state other than OK or timeout is a failure, and its result holds the error
				// text. A timeout goes down the same path as OK.
				if (activity.command.state != RequestTask.STATE_OK
						&& activity.command.state != RequestTask.STATE_TIMEOUT) {
					String errMsg = (String) activity.command.result;
					ToastUtils.showToast(activity.context, "获取失败：" + errMsg);
				} else {
					Object result = activity.command.result;
					if (result != null) {
						// A query result is cast to BraceletSetDataEntity and kept on the
						// activity, and its bracelet list is handed to setBraceletData.
						activity.braceletSetEntity = (BraceletSetDataEntity) result;
						activity.setBraceletData(activity.braceletSetEntity
								.getBraceletList());
					}
				}
			}

			// Save results follow the same state rule, and the success toast appears only when a
			// non-null result came back.
			if (activity.command.commandType == CommandType.BRACELET_SETTING_SAVE) {

				if (activity.command.state != RequestTask.STATE_OK
						&& activity.command.state != RequestTask.STATE_TIMEOUT) {
					String errMsg = (String) activity.command.result;
					ToastUtils.showToast(activity.context, "获取失败：" + errMsg);
				} else {

					Object result = activity.command.result;
					if (result != null) {
						ToastUtils.showToast(activity.context, "保存成功");
					}
				}
			}
		}
	}
}
