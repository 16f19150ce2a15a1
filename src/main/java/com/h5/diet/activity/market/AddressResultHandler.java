/*
 * Handles the server's replies to the address screen's edit, update and delete requests. Each
 * reply is stored in the activity's command field before it is acted on. For any of the three
 * command types, a state other than OK or TIMEOUT shows the result as a toast and returns early.
 * Otherwise the outcome is shown as a toast, address-list refresh events are broadcast, and the
 * activity is closed.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;

import com.h5.diet.activity.rushbuy.ConfirmingOrderActivity;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtils;

class AddressResultHandler extends HttpHandler {
	final AddressActivity activity;
	
	AddressResultHandler(AddressActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(final Object response) {
		// The reply is kept on the activity rather than in a local variable, so the activity can
		// still read it after this call. A response that is not a RequestTask throws
		// ClassCastException here.
		activity.command = ((RequestTask) response);
		if (activity.command != null) {

			if (activity.command.commandType == CommandType.EDIT_ADDRESS) {
				// On failure states the result is read as a String error message. Only OK and
				// TIMEOUT go on to treat the result as a SysResVo.
				if ((activity.command.state != RequestTask.STATE_OK) && (activity.command.state != RequestTask.STATE_TIMEOUT)) {
					String message = (String) activity.command.result;
					ToastUtils.showGravityToast(
							activity.context,
							message, Gravity.TOP);
					return;
				}
				if ( activity.command.result != null) {//修改收件地址
					SysResVo sysResVo = (SysResVo)  activity.command.result;
					// Non-empty response content is a server failure message, shown after the
					// failure prefix. Empty content counts as success.
					if (StringUtils.isNotEmpty(sysResVo.getResponseContent())) {
						ToastUtils.showGravityToast(
								activity.context,
								"修改失败："
										+ StringUtil
												.trimOrEmpty(sysResVo.getResponseContent()),Gravity.TOP);
					}else {
						ToastUtils.showGravityToast(
								activity.context,
								"修改成功", Gravity.TOP);
						activity.mEventManager.sendEvent("getAddressList", (Intent) null);
						activity.finish();
					}
				}
			}
			if (activity.command.commandType == CommandType.UPDATE_ADDRESS) {
				if ((activity.command.state != RequestTask.STATE_OK) && (activity.command.state != RequestTask.STATE_TIMEOUT)) {
					String message = (String) activity.command.result;
					ToastUtils.showGravityToast(activity.context,
							message, Gravity.TOP);
					return;
				}
				if ( activity.command.result != null) {
					SysResVo sysResVo = (SysResVo)  activity.command.result;
					if (StringUtils.isNotEmpty(sysResVo.getResponseContent())) {
						ToastUtils.showGravityToast(activity.context,
								"失败："
										+ StringUtil
												.trimOrEmpty(sysResVo.getResponseContent()),Gravity.TOP);
					}else {
						activity.mEventManager.sendEvent("getAddressList", (Intent) null);
						activity.mEventManager.sendEvent("refreshAddressList", (Intent) null);
						// rushBuy wins over fromPrize. From rush-buy, the confirmation screen
						// opens with the address id and no toast is shown. Otherwise the success
						// toast appears unless the prize flow opened this screen. The activity
						// finishes in every branch.
						if (activity.rushBuy) {
							Intent intent = new Intent();
							intent.setClass(activity.context, ConfirmingOrderActivity.class);
							intent.putExtra("id", activity.addressId);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							activity.startActivity(intent);
						} else if(!activity.fromPrize){
							ToastUtils.showGravityToast(
									activity.context,
									"成功", Gravity.TOP);
						}

						activity.finish();
					}
				}
			}
			// Delete needs no result object: any OK or TIMEOUT state shows success, sends both
			// refresh events and finishes.
			if (activity.command.commandType == CommandType.ADDRESS_DELETE) {
				if ((activity.command.state != RequestTask.STATE_OK) && (activity.command.state != RequestTask.STATE_TIMEOUT)) {
					String message = (String) activity.command.result;
					ToastUtils.showGravityToast(
							activity.context,
							message,Gravity.TOP);
					return;
				}

				//删除成功
				ToastUtils.showGravityToast(
						activity.context,
						"删除成功",Gravity.TOP);
				activity.mEventManager.sendEvent("getAddressList", (Intent) null);//刷新数据
				activity.mEventManager.sendEvent("refreshAddressList", (Intent) null);//刷新数据
				activity.finish();
			}
			
			// Reached only when no branch returned early, so the failure toasts skip the base
			// handler's succeed.
			super.succeed(response);
		}
	}

}
