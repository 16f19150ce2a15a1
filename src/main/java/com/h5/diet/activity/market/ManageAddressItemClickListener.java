/*
 * Item click handler on the address list that opens the address form for the tapped address,
 * passing its AddressInfo as an extra.
 */
package com.h5.diet.activity.market;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.h5.diet.model.info.AddressInfo;

class ManageAddressItemClickListener implements AdapterView.OnItemClickListener {
	final ManageAddressActivity activity;

	ManageAddressItemClickListener(ManageAddressActivity manageAddressActivity) {
		this.activity = manageAddressActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Returns early when no list is loaded or position is past the list size.
		if (activity.addresses == null || activity.addresses.size() < position) {
			return;
		}
		// Positions are one-based here: position 3 reads index 2, the third address; position
		// equal to the size reads the last one.
		AddressInfo addressInfo = activity.addresses.get(position-1);
		if (addressInfo != null) {
			Intent intent = new Intent();
			intent.putExtra("addressInfo", addressInfo);
			intent.setClass(activity.context, AddressActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.context.startActivity(intent);
		}
	}
}
