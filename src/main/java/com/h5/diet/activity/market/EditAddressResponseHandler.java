/*
 * Handles HTTP results for the address edit screen. An address list result fills the form from its
 * first address and marks the activity as not new, or marks it new when the list is empty. Edit
 * and update results show the server's response content as a failure toast; on empty content they
 * show success, broadcast an order address refresh and close the screen. Any state other than OK
 * or timeout shows the result string as a top toast and returns before the superclass call.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.AddressInfo;
import com.h5.diet.model.info.MyAddressInfo;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtils;

class EditAddressResponseHandler extends HttpHandler {

	final EditMyAdressActivity activity;

	EditAddressResponseHandler(EditMyAdressActivity editMyAdressActivity, Context context) {
		super(context);
		this.activity = editMyAdressActivity;
	}

	@Override
	protected void succeed(Object obj) {
		activity.command = (RequestTask) obj;
		if (activity.command != null) {
			if (activity.command.commandType == CommandType.ADDRESS_LIST) {
				if (activity.command.state == RequestTask.STATE_OK
						|| activity.command.state == RequestTask.STATE_TIMEOUT) {
					Object temp = activity.command.result;
					if (temp != null) {
						MyAddressInfo info = (MyAddressInfo) temp;
						// Only the first address in the list is used; isNew records whether one
						// was found.
						if (info.getAddressList().size() > 0) {
							AddressInfo addressInfo = info.getAddressList()
									.get(0);
							activity.addressId = addressInfo.getId();
							if (addressInfo != null) {
								activity.fillForm(addressInfo);
							}
							activity.isNew = false;
						} else {
							activity.isNew = true;
						}
					}
				} else {
					// On failure the result is cast to a String and shown as the message.
					String errorMsg = (String) activity.command.result;
					ToastUtils.showGravityToast(activity.context, errorMsg, Gravity.TOP);
					return;
				}
			}

			if (activity.command.commandType == CommandType.EDIT_ADDRESS) {
				if (activity.command.state == RequestTask.STATE_OK
						|| activity.command.state == RequestTask.STATE_TIMEOUT) {
					if (activity.command.result != null) {
						SysResVo resVo = (SysResVo) activity.command.result;
						// Non-empty response content means the server reported an error, shown
						// trimmed after the failure prefix; empty content counts as success.
						if (StringUtils.isNotEmpty(resVo.getResponseContent())) {
							ToastUtils.showGravityToast(activity.context, "修改失败："
									+ StringUtil.trimOrEmpty(resVo
											.getResponseContent()),
									Gravity.TOP);
						} else {
							ToastUtils.showGravityToast(activity.context, "修改成功", Gravity.TOP);
							// Broadcasts refresh_order_address_action with a null intent, then
							// closes the screen.
							activity.mEventManager.sendEvent("refresh_order_address_action",
									(Intent) null);
							activity.finish();
						}
					}

				} else {
					String errorMsg = (String) activity.command.result;
					ToastUtils.showGravityToast(activity.context, errorMsg, Gravity.TOP);
					return;
				}
			}

			// Same flow as the edit branch, with shorter toast texts.
			if (activity.command.commandType == CommandType.UPDATE_ADDRESS) {
				if (activity.command.state == RequestTask.STATE_OK
						|| activity.command.state == RequestTask.STATE_TIMEOUT) {
					if (activity.command.result != null) {
						SysResVo resVo = (SysResVo) activity.command.result;
						if (StringUtils.isNotEmpty(resVo.getResponseContent())) {
							ToastUtils.showGravityToast(
									activity.context,
									"失败："
											+ StringUtil.trimOrEmpty(resVo
													.getResponseContent()),
									Gravity.TOP);
						} else {
							ToastUtils.showGravityToast(activity.context, "成功", Gravity.TOP);
							activity.mEventManager.sendEvent("refresh_order_address_action",
									(Intent) null);
							activity.finish();
						}
					}

				} else {
					String errorMsg = (String) activity.command.result;
					ToastUtils.showGravityToast(activity.context, errorMsg, Gravity.TOP);
					return;
				}
			}
			// The superclass gets the original obj, and only when no branch returned early.
			super.succeed(obj);
		}
	}

}
