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
		activity.commonUtils = ((RequestTask) response);
		if (activity.commonUtils != null) {

			if (activity.commonUtils.commandType == CommandType.EDIT_ADDRESS) {
				if ((activity.commonUtils.state != RequestTask.STATE_OK) && (activity.commonUtils.state != RequestTask.STATE_TIMEOUT)) {
					String message = (String) activity.commonUtils.result;
					ToastUtils.showGravityToast(
							activity.context,
							message, Gravity.TOP);
					return;
				}
				if ( activity.commonUtils.result != null) {//修改收件地址
					SysResVo sysResVo = (SysResVo)  activity.commonUtils.result;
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
			if (activity.commonUtils.commandType == CommandType.UPDATE_ADDRESS) {
				if ((activity.commonUtils.state != RequestTask.STATE_OK) && (activity.commonUtils.state != RequestTask.STATE_TIMEOUT)) {
					String message = (String) activity.commonUtils.result;
					ToastUtils.showGravityToast(activity.context,
							message, Gravity.TOP);
					return;
				}
				if ( activity.commonUtils.result != null) {
					SysResVo sysResVo = (SysResVo)  activity.commonUtils.result;
					if (StringUtils.isNotEmpty(sysResVo.getResponseContent())) {
						ToastUtils.showGravityToast(activity.context,
								"失败："
										+ StringUtil
												.trimOrEmpty(sysResVo.getResponseContent()),Gravity.TOP);
					}else {
						activity.mEventManager.sendEvent("getAddressList", (Intent) null);
						activity.mEventManager.sendEvent("refreshAddressList", (Intent) null);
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
			if (activity.commonUtils.commandType == CommandType.ADDRESS_DELETE) {
				if ((activity.commonUtils.state != RequestTask.STATE_OK) && (activity.commonUtils.state != RequestTask.STATE_TIMEOUT)) {
					String message = (String) activity.commonUtils.result;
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
			
			super.succeed(response);
		}
	}

}
