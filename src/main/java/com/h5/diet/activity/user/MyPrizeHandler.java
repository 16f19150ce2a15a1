/*
 * Receives HTTP results for MyPrizeActivity. PRIZE_LIST fills the prize list or shows the empty
 * view. ADDRESS_LIST stores the addresses and marks one as selected; if the activity is awaiting
 * an address, it asks the user to confirm that address in a two-button dialog whose listeners
 * reach the activity through this handler. PRIZE_EXCHANGE shows the outcome in a toast and reloads
 * the prize list. The result task is stored on the activity, and each branch checks its
 * commandType in turn.
 */
package com.h5.diet.activity.user;

import android.content.Context;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.ExchangeInfo;
import com.h5.diet.model.entity.PrizeEntity;
import com.h5.diet.model.info.MyAddressInfo;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.view.ui.MyAlertDialog;

class MyPrizeHandler extends HttpHandler {

	final MyPrizeActivity activity;

	MyPrizeHandler(MyPrizeActivity myPrizeActivity, Context context) {
		super(context);
		activity = myPrizeActivity;
	}

	@Override
	protected void succeed(Object result) {
		activity.command = (RequestTask) result;
		if (activity.command != null) {
			if (activity.command.commandType == CommandType.PRIZE_LIST) {
				// States other than OK or TIMEOUT show the timeout toast and return before
				// super.succeed runs.
				if (activity.command.state != RequestTask.STATE_OK && activity.command.state != RequestTask.STATE_TIMEOUT) {
					ToastUtils.showSafeShortToast(activity.context, (CharSequence) activity.getResources().getString(R.string.e1001_net_timeout));
					return;
				}
				Object dataResult = activity.command.result;
				if (dataResult != null) {
					PrizeEntity response = (PrizeEntity) dataResult;
					// A null or empty record list switches to the empty view and leaves
					// activity.prizes as it was.
					if (response.getLotteryRecord() != null && response.getLotteryRecord().size() > 0) {
						activity.prizeListView.setVisibility(View.VISIBLE);
						activity.emptyView.setVisibility(View.GONE);
						activity.prizes = response.getLotteryRecord();
						activity.prizeAdapter.setPrizes(activity.prizes);
						activity.prizeAdapter.notifyDataSetChanged();
					} else {
						activity.prizeListView.setVisibility(View.GONE);
						activity.emptyView.setVisibility(View.VISIBLE);
					}
				}
			}
			if (activity.command.commandType == CommandType.ADDRESS_LIST) {

				if (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT) {
					Object dataResult = activity.command.result;
					if (dataResult != null) {
						MyAddressInfo response = (MyAddressInfo) dataResult;
						if (response.getAddressList() != null && response.getAddressList().size() > 0) {
							activity.addresses = response.getAddressList();
							boolean hasDefault = false;
							// The first address with defaultadd 1 is selected; if none has it, the
							// first address is used. For example, flags [0,1,1] select index 1.
							for (int i = 0; i < activity.addresses.size(); i++) {
								if (activity.addresses.get(i).getDefaultadd() == 1) {
									activity.addresses.get(i).setSelected(1);
									activity.selectedAddress = activity.addresses.get(i);
									hasDefault = true;
									break;
								}
							}
							if (!hasDefault) {
								activity.addresses.get(0).setSelected(1);
								activity.selectedAddress = activity.addresses.get(0);
							}

							activity.prizeAdapter.setAddresses(activity.addresses);
							activity.prizeAdapter.notifyDataSetChanged();

							// The dialog appears once per request because awaitingAddress is
							// cleared after it is shown. The text joins province, district and
							// address with no separators.
							if (activity.awaitingAddress && activity.selectedAddress != null) {

								activity.alertDialog = new MyAlertDialog.Builder(activity,
										MyAlertDialog.DialogModle.doublebutton, false)
										.setTitle("")
										.setContent("亲，请确认您的地址是:\n"
												+ activity.selectedAddress.getProvince() + activity.selectedAddress.getDistrict() + activity.selectedAddress.getAddress())
										.setLeftButton("修改地址", new AddressEditClickListener(this))
										.setRightButton("确认地址", new AddressConfirmClickListener(this)).show();
								activity.awaitingAddress = false;
							}
						}
					}
				}
				super.succeed(result);
			}
			if (activity.command.commandType == CommandType.PRIZE_EXCHANGE) {
				if (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT) {
					Object dataResult = activity.command.result;
					if (dataResult != null) {
						ExchangeInfo response = (ExchangeInfo) dataResult;
						// isPhysicalPrize chooses exchange wording over claim wording. Code
						// "10001" is reported as a failure with the server's description, and any
						// other code as a success.
						if (activity.isPhysicalPrize) {
							if (response.getCode().equals("10001")) {
								ToastUtils.showToast(activity.context, "兑换失败：" + response.getDescription());
							} else {
								ToastUtils.showToast(activity.context, "兑换成功");
							}
						} else {
							if (response.getCode().equals("10001")) {
								ToastUtils.showToast(activity.context, "领取失败：" + response.getDescription());
							} else {
								ToastUtils.showToast(activity.context, "领取成功");
							}
						}
						// The prize list is reloaded after either outcome.
						activity.fetchPrizeList();
					}
				}
				super.succeed(result);
			}
			super.succeed(result);
		}
	}
}
