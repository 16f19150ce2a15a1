/*
 * Applies an address-list reply to the selection screen while keeping the user's choice across the
 * reload. The selected address is looked up in the old list, and the entry with the same id in the
 * new list is marked selected while every other entry is cleared. The new list then replaces the
 * old one in the activity and the adapter, and is broadcast as a Serializable extra. A null or
 * empty list leaves everything as it was.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.content.Intent;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.AddressInfo;
import com.h5.diet.model.info.MyAddressInfo;

import java.io.Serializable;

class SelectAddressResultHandler extends HttpHandler {

	final SelectAddressActivity activity;

	SelectAddressResultHandler(SelectAddressActivity selectAddressActivity, Context context) {
		super(context);
		this.activity = selectAddressActivity;
	}

	@Override
	protected void succeed(final Object response) {
		activity.command = ((RequestTask) response);
		if (activity.command != null
				&& (activity.command.commandType == CommandType.ADDRESS_LIST)) {
			if ((activity.command.state == RequestTask.STATE_OK)||(activity.command.state==-2)) {//请求成功
				Object addressResult =  activity.command.result;
				if (addressResult != null) {
					MyAddressInfo addresser = (MyAddressInfo) addressResult;
					if(addresser.getAddressList()!=null&&addresser.getAddressList().size()>0){
						AddressInfo selectedAddress = null;
						// If several old entries have selected set to 1, the last one wins. If
						// none does, every new entry ends up unselected.
						for(int i=0;i<activity.addressList.size();i++){
							if(activity.addressList.get(i).getSelected()==1)
							 selectedAddress = activity.addressList.get(i);
						}
						for(int i=0;i<addresser.getAddressList().size();i++){
							if(selectedAddress!=null&&selectedAddress.getId().equals(addresser.getAddressList().get(i).getId()))
								 addresser.getAddressList().get(i).setSelected(1);
							else addresser.getAddressList().get(i).setSelected(0);
						}
						
						activity.addressList = addresser.getAddressList();
						activity.adapter.setAddresses(activity.addressList);
						activity.adapter.notifyDataSetChanged();
						
						Intent intent = new Intent();
						intent.putExtra("addressList", (Serializable) activity.addressList);
						activity.mEventManager.sendEvent("myprize_detail_refreshAddressList",intent);
					}
				}

			}
			super.succeed(response);
		}
	}
}
