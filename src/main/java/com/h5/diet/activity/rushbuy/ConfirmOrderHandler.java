/*
 * Sends network results for ConfirmingOrderActivity to the right place by command type. Rush-buy
 * product info is stored and shown, a non-empty address list is applied, and a gift result passes
 * its code and state on. Each result is first stored in the activity's command field. STATE_OK and
 * STATE_TIMEOUT both count as success; any other state only shows a toast, and only when the
 * result is a String.
 */
package com.h5.diet.activity.rushbuy;

import android.content.Context;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.GiftInfo;
import com.h5.diet.model.info.MyAddressInfo;
import com.h5.diet.model.info.RushBuyInfo;
import com.h5.diet.util.ToastUtils;

class ConfirmOrderHandler extends HttpHandler {
	final ConfirmingOrderActivity activity;

	ConfirmOrderHandler(ConfirmingOrderActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object o) {
		activity.command = (RequestTask) o;
		if (activity.command != null) {
			boolean ok = activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT;
			if (!ok) {
				if (activity.command.result instanceof String) {
					ToastUtils.showSafeShortToast(activity.context, (String) activity.command.result);
				}
			} else if (activity.command.commandType == CommandType.RUSH_BUY) {
				// 抢购商品信息
				if (activity.command.result != null) {
					activity.rushBuyInfo = (RushBuyInfo) activity.command.result;
					activity.showProductInfo();
				}
			} else if (activity.command.commandType == CommandType.ADDRESS_LIST) {
				// 收货地址
				MyAddressInfo addressInfo = (MyAddressInfo) activity.command.result;
				if (addressInfo != null && addressInfo.getAddressList() != null
						&& addressInfo.getAddressList().size() > 0) {
					activity.applyAddressList(addressInfo);
				}
			} else if (activity.command.commandType == CommandType.GIFT) {
				// 领取结果
				GiftInfo gift = (GiftInfo) activity.command.result;
				if (gift != null) {
					activity.onRushBuyResult(gift.getCode(), gift.getState());
				}
			}
			// The base handler runs for every non-null task, failed or not. A null task skips it.
			super.succeed(o);
		}
	}
}
