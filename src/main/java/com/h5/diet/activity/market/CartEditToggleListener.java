/*
 * Toggles the online cart between edit and normal mode, copies the new mode onto every cart
 * product, redraws the list and relabels the title button to match.
 */
package com.h5.diet.activity.market;

import android.view.View;

import com.h5.diet.util.CartManager;

class CartEditToggleListener implements View.OnClickListener {
	final ShoppingCartOnlineActivity activity;

	CartEditToggleListener(ShoppingCartOnlineActivity shoppingCartOnlineActivity) {
		this.activity = shoppingCartOnlineActivity;
	}

	@Override
	public void onClick(View v) {
		activity.editMode = !activity.editMode;
		for (int i = 0; i < CartManager.getInstance().getCartProducts().size(); i++) {
			CartManager.getInstance().getCartProducts().get(i).setEdit(activity.editMode);
			// Runs once per product inside the loop, so with an empty cart the adapter is not
			// notified.
			activity.adapter.notifyDataSetChanged();
		}
		if (activity.editMode) {
			activity.setNextName("取消");
		} else {
			activity.setNextName("编辑");
		}
	}
}
