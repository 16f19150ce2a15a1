/*
 * Opens the product detail screen for a tapped row of the market product list, passing the product
 * id as a string extra under "id".
 */
package com.h5.diet.activity.market;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.h5.diet.model.entity.Product;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
	final MarketMainActivity activity;

	ProductItemClickListener(MarketMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long id) {
		if (activity.products != null && activity.products.size() >= position) {
			// Rows are one ahead of list indexes: position 1 reads products.get(0), and the size
			// check allows a position up to products.size().
			Product product = activity.products.get(position - 1);
			if (product != null) {
				Intent intent = new Intent();
				intent.putExtra("id", product.getId() + "");
				intent.setClass(activity.context, MarketDetailActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.context.startActivity(intent);
			}
		}
	}
}
