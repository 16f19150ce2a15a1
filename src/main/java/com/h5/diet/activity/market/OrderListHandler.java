/*
 * Handles HTTP results for the my-orders screen for three command types: loading the list,
 * cancelling an order and confirming one. The received task is stored in activity.command, and
 * STATE_OK or STATE_TIMEOUT count as success. A successful cancel or confirm calls loadOrders, so
 * the list branch runs again with fresh data. A failed state shows the error string from result in
 * a toast with a failure prefix and returns before the base succeed.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.h5.diet.adapter.OrderListAdapter;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.OrderInfo;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.util.ToastUtils;

class OrderListHandler extends HttpHandler {
	final MyOrderActivity activity;

	OrderListHandler(MyOrderActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object result) {
		// 获取订单列表
		activity.command = (RequestTask) result;
		if (activity.command != null) {
			if (activity.command.commandType == CommandType.ORDER_LIST) {
				if (activity.command.state == RequestTask.STATE_OK
						|| activity.command.state == RequestTask.STATE_TIMEOUT) {
					Object object = activity.command.result;
					if (object != null) {
						OrderInfo orderInfo = (OrderInfo) object;
						// The list is emptied first, so an order list that is null or empty leaves
						// no stale rows and shows the empty view.
						activity.products.clear();
						if (orderInfo.getOrderList() != null
								&& orderInfo.getOrderList().size() > 0) {
							// The activity's list reference is replaced by the response list, and
							// a new adapter is built on it for each load rather than refilling the
							// old one.
							activity.products = orderInfo.getOrderList();
							activity.adapter = new OrderListAdapter(
									activity,
									activity.products,activity,false);
							activity.emptyView.setVisibility(View.GONE);
							activity.listView.setVisibility(View.VISIBLE);
							activity.listView.setAdapter(activity.adapter);

							activity.adapter.notifyDataSetChanged();
						} else {
							activity.emptyView.setVisibility(View.VISIBLE);
							activity.listView.setVisibility(View.GONE);
						}
					}
				} else {
					String data = (String) activity.command.result;
					ToastUtils.showGravityToast(activity.context, "失败：" + data, Gravity.TOP);
					return;
				}
			}
			// 取消订单
			if (activity.command.commandType == CommandType.CANCEL_ORDER) {
				if (activity.command.state == RequestTask.STATE_OK
						|| activity.command.state == RequestTask.STATE_TIMEOUT) {
					ToastUtils.showGravityToast(activity.context, "订单已取消", Gravity.TOP);
					activity.loadOrders();
				} else {
					String data = (String) activity.command.result;
					ToastUtils.showGravityToast(activity.context, "失败：" + data, Gravity.TOP);
					return;
				}
			}
			// 确认订单
			if (activity.command.commandType == CommandType.CONFIRM_ORDER) {
				if (activity.command.state == RequestTask.STATE_OK
						|| activity.command.state == RequestTask.STATE_TIMEOUT) {
					Object object = activity.command.result;
					if (object != null) {
						SysResVo sysResVo = (SysResVo) object;
						// Only the code picks the outcome: "10000" reloads the list, "04005" and
						// "04006" show their own toasts, and any other code shows nothing.
						if ("10000".equals(sysResVo.getCode())) {
							ToastUtils.showGravityToast(activity.context, "确认成功", Gravity.TOP);
							activity.loadOrders();
						} else if ("04005".equals(sysResVo.getCode())) {
							ToastUtils.showGravityToast(activity.context, "确认失败", Gravity.TOP);
						} else if ("04006".equals(sysResVo.getCode())) {
							ToastUtils.showGravityToast(activity.context, "订单不存在",
									Gravity.TOP);
						}
					} else {
						// A null result in a success state is also reported as a failed
						// confirmation.
						ToastUtils.showGravityToast(activity.context, "确认失败", Gravity.TOP);
					}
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
