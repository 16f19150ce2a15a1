/*
 * Handles the address list result for the address management screen. A non-empty list is shown and
 * handed to the adapter, CartManager and the activity; an empty list shows the warning view
 * instead. The add button is disabled with a limit label once ten addresses exist.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.view.View;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.AddressInfo;
import com.h5.diet.model.info.MyAddressInfo;
import com.h5.diet.util.CartManager;

import java.util.ArrayList;

class ManageAddressResponseHandler extends HttpHandler {
	final ManageAddressActivity activity;

	 ManageAddressResponseHandler(ManageAddressActivity manageAddressActivity, Context context) {
		super(context);
		this.activity = manageAddressActivity;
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
						MyAddressInfo addressInfo = (MyAddressInfo) temp;
						if (addressInfo.getAddressList().size() > 0) {
							activity.listView.setVisibility(View.VISIBLE);
							activity.warningView.setVisibility(View.GONE);
							activity.adapter.setAddressList(addressInfo.getAddressList());
							// The list returned by the result is passed to the adapter,
							// CartManager and activity.addresses.
							CartManager.getInstance().setAddresses(addressInfo.getAddressList());
							activity.addresses = addressInfo.getAddressList();
							activity.adapter.notifyDataSetChanged();
							// Ten or more addresses disables adding, e.g. 9 keeps the button
							// enabled and 10 disables it.
							if (addressInfo.getAddressList().size() >= 10) {
								activity.addButton.setEnabled(false);
								activity.addButton.setText("收货地址数已达上限");
							} else {
								activity.addButton.setEnabled(true);
								activity.addButton.setText("新增一个收货地址");
							}
						} else {
							// 没有服务器返回数据
							activity.addresses = new ArrayList<AddressInfo>();
							// Clears CartManager's current address list in place instead of
							// setting a new one.
							CartManager.getInstance().getAddresses().clear();
							activity.listView.setVisibility(View.GONE);
							activity.warningView.setVisibility(View.VISIBLE);
							activity.addButton.setEnabled(true);
							activity.addButton.setText("新增一个收货地址");
						}
					}
				}
				// The superclass runs for every address list result, including failed states,
				// which show nothing of their own here; other command types skip it.
				super.succeed(activity.command);
			}
		}
	}
}
