/*
 * Flips the cart activity's edit mode and applies the new flag to every product in CartManager. It
 * refreshes the list, then sets the title button to "取消" while editing or "编辑" otherwise.
 */
package com.h5.diet.activity.market;

import android.view.View;

import com.h5.diet.util.CartManager;

class EditToggleListener implements View.OnClickListener {
	final ShoppingCartActivity activity;
	
	EditToggleListener(ShoppingCartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.editMode = !activity.editMode;
		for (int i = 0; i < CartManager.getInstance().getProducts()
				.size(); i++) {
			CartManager.getInstance().getProducts().get(i)
					.setEdit(activity.editMode);

			activity.adapter.notifyDataSetChanged();
		}
		if (activity.editMode) {
			activity.setNextName("取消");
		} else {
			activity.setNextName("编辑");
		}
	}
}
