/*
 * Handles HTTP results for the order detail screen: an ORDER_DETAIL result fills the screen and a
 * CANCEL_ORDER result returns to the order list. The task is stored on the activity as command
 * before it is examined. STATE_OK and STATE_TIMEOUT both count as success. Any other state treats
 * result as an error string, shows it in a toast at the top and returns without calling the base
 * succeed.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.OrderDetialVo;
import com.h5.diet.util.ToastUtils;

class OrderDetailHandler extends HttpHandler {
	final OrderDetialActivity activity;

	OrderDetailHandler(OrderDetialActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object result) {
		activity.command = (RequestTask) result;
		if (activity.command != null) {
			// 查询订单详情
			if (activity.command.commandType == CommandType.ORDER_DETAIL) {
				if (activity.command.state == RequestTask.STATE_OK
						|| activity.command.state == RequestTask.STATE_TIMEOUT) {
					Object object = activity.command.result;
					if (object != null) {
						activity.detail = (OrderDetialVo) object;
						// A null result leaves the previous detail and the screen values
						// unchanged.
						activity.setValues(activity.detail);
					}
				} else {
					String data = (String) activity.command.result;
					ToastUtils.showGravityToast(activity.context, data, Gravity.TOP);
					return;
				}
			}
			// 取消订单
			if (activity.command.commandType == CommandType.CANCEL_ORDER) {
				if (activity.command.state == RequestTask.STATE_OK
						|| activity.command.state == RequestTask.STATE_TIMEOUT) {
					ToastUtils.showGravityToast(activity.context, "订单已取消", Gravity.TOP);
					Intent intent = new Intent();
					intent.setClass(activity.context, MyOrderActivity.class);
					activity.startActivity(intent);
					// Finishing takes the cancelled order's detail screen off the back stack once
					// the list has been opened.
					activity.finish();
				} else {
					String data = (String) activity.command.result;
					ToastUtils.showGravityToast(activity.context, "失败：" + data, Gravity.TOP);
					return;
				}
			}
			super.succeed(result);
		}
	}
}
