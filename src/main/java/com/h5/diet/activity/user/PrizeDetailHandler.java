/*
 * Receives HTTP results for MyPrizeDetailActivity and updates its address and prize views.
 * ADDRESS_LIST picks and shows a selected address, or opens address editing when the list is
 * empty. PRIZE_DETAIL shows any address already attached to the prize, locking the address row,
 * and then the prize itself. PRIZE_EXCHANGE reports the outcome. On success it disables the
 * address row and action button and broadcasts refreshPrizeList.
 */
package com.h5.diet.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.Address;
import com.h5.diet.model.entity.ExchangeInfo;
import com.h5.diet.model.info.MyAddressInfo;
import com.h5.diet.model.info.PrizeDetailInfo;
import com.h5.diet.util.ToastUtils;

class PrizeDetailHandler extends HttpHandler {

	final MyPrizeDetailActivity activity;

	PrizeDetailHandler(MyPrizeDetailActivity myPrizeDetailActivity,
			Context context) {
		super(context);
		activity = myPrizeDetailActivity;
	}

	@Override
	protected void succeed(Object result) {
		activity.command = (RequestTask) result;
		if (activity.command != null) {
			if (activity.command.commandType == CommandType.ADDRESS_LIST) {
				if (activity.command.state == RequestTask.STATE_OK
						|| activity.command.state == RequestTask.STATE_TIMEOUT) {
					Object dataResult = activity.command.result;
					if (dataResult != null) {
						MyAddressInfo response = (MyAddressInfo) dataResult;
						if (response.getAddressList() != null
								&& response.getAddressList().size() > 0) {
							activity.addressList = response.getAddressList();
							// The first address with defaultadd 1 becomes selectedAddress. If none
							// has it, selectedIndex stays 0 and the first address is used. For
							// example, flags [0,0,1] select index 2.
							boolean hasDefault = false;
							int selectedIndex = 0;
							for (int i = 0; i < activity.addressList.size(); i++) {
								if (activity.addressList.get(i).getDefaultadd() == 1) {
									activity.addressList.get(i).setSelected(1);
									hasDefault = true;
									selectedIndex = i;
									break;
								}
							}
							if (!hasDefault) {
								activity.addressList.get(0).setSelected(1);
							}
							activity.selectedAddress = response.getAddressList()
									.get(selectedIndex);

							activity.addressNameText.setText(activity.selectedAddress
									.getReceiver());
							activity.addressPhoneText.setText(activity.selectedAddress
									.getPhone());
							activity.addressDefaultText.setVisibility(View.VISIBLE);

							// The detail line joins only the non-empty province, district and
							// address parts, with no separators.
							StringBuffer sb = new StringBuffer();
							if (!TextUtils.isEmpty(activity.selectedAddress
									.getProvince())) {
								sb.append(activity.selectedAddress.getProvince());
							}
							if (!TextUtils.isEmpty(activity.selectedAddress
									.getDistrict())) {
								sb.append(activity.selectedAddress.getDistrict());
							}
							if (!TextUtils.isEmpty(activity.selectedAddress
									.getAddress())) {
								sb.append(activity.selectedAddress.getAddress());
							}

							activity.addressDetailText.setText(sb.toString());
						} else {
							// A missing or empty address list shows the no-data view and opens
							// address editing.
							activity.noDataView.setVisibility(View.VISIBLE);
							activity.openAddressEdit();
						}
					}
				}
				super.succeed(result);
			}
			if (activity.command.commandType == CommandType.PRIZE_DETAIL) {
				if (activity.command.state == RequestTask.STATE_OK
						|| activity.command.state == RequestTask.STATE_TIMEOUT) {
					Object dataResult = activity.command.result;
					if (dataResult != null) {
						PrizeDetailInfo response = (PrizeDetailInfo) dataResult;
						// An address already attached to the prize is shown as fixed: the row
						// stops taking clicks and its arrow is hidden.
						if (response.getAddress() != null) {
							Address address = response.getAddress();
							activity.addressNameText.setText(address.getReceiver());
							activity.addressPhoneText.setText(address.getPhone());
							activity.addressDefaultText.setVisibility(View.VISIBLE);

							activity.addressDetailText.setText(address.getAddress());

							activity.addressLayout.setClickable(false);
							activity.addressRightArrow.setVisibility(View.INVISIBLE);

						}
						if (response.getLotteryDetail() != null) {
							// prize is set here, and the PRIZE_EXCHANGE branch reads
							// prize.getWinTypeId for its wording, so a detail result must arrive
							// before an exchange result.
							activity.prize = response.getLotteryDetail();

							activity.showPrizeInfo();
						}
					}
				}
				super.succeed(result);
			}
			if (activity.command.commandType == CommandType.PRIZE_EXCHANGE) {
				if (activity.command.state == RequestTask.STATE_OK
						|| activity.command.state == RequestTask.STATE_TIMEOUT) {
					Object dataResult = activity.command.result;
					if (dataResult != null) {
						ExchangeInfo response = (ExchangeInfo) dataResult;
						// Code "10001" is treated as a failure. A winTypeId of "2" chooses
						// exchange wording; anything else, including null, chooses claim wording.
						if (response.getCode().equals("10001")) {
							if (activity.prize.getWinTypeId() != null
									&& activity.prize.getWinTypeId().equals("2")) {
								ToastUtils.showToast(activity.context, "兑换失败");
							} else {
								ToastUtils.showToast(activity.context, "领取失败");
							}

						} else {

							if (activity.prize.getWinTypeId() != null
									&& activity.prize.getWinTypeId().equals("2")) {
								ToastUtils.showToast(activity.context, "兑换成功");
							} else {
								ToastUtils.showToast(activity.context, "领取成功");
							}
							// On success the screen is locked against a second request: the
							// address row and action button are disabled and the button is
							// relabelled.
							activity.addressLayout.setEnabled(false);
							activity.addressRightArrow.setVisibility(View.INVISIBLE);
							// The event carries a null intent, so listeners get only the event
							// name.
							activity.mEventManager
									.sendEvent("refreshPrizeList", (Intent) null);
							activity.actionButton.setEnabled(false);
							if (activity.prize.getWinTypeId() != null
									&& activity.prize.getWinTypeId().equals("2")) {
								activity.actionButton.setText("已兑换");
							} else {
								activity.actionButton.setText("已领取");
							}

						}
					}
				}
				super.succeed(result);
			}
			super.succeed(result);
		}
	}
}
