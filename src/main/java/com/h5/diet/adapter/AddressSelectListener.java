/*
 * Click handler for one address row: it marks only the address at its fixed position as selected
 * (1) and sets every other address to 0. It then redraws the owning adapter and notifies the
 * adapter's listener.
 */
package com.h5.diet.adapter;

import android.view.View;

import com.h5.diet.model.info.AddressInfo;

class AddressSelectListener implements View.OnClickListener {
	final AddressAdapter2 owner;
	private final int position;

	AddressSelectListener(AddressAdapter2 owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		for (int i = 0; i < owner.addresses.size(); i++) {
			if (i == position) {
				owner.addresses.get(i).setSelected(1);
			} else {
				owner.addresses.get(i).setSelected(0);
			}
		}
		owner.notifyDataSetChanged();
		owner.listener.onAddressSelected();
	}
}
