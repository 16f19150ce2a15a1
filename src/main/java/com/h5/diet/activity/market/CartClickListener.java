/*
 * Opens the cart from the market main screen, choosing the online cart screen when the server cart
 * is in use and the local cart screen otherwise.
 */
package com.h5.diet.activity.market;

import android.content.Intent;
import android.view.View;

import com.h5.diet.util.CartManager;
import com.h5.diet.util.ToastUtils;

class CartClickListener implements View.OnClickListener {
	final MarketMainActivity activity;

	CartClickListener(MarketMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.useServerCart) {
			// The online cart opens only if CartManager holds at least one product; with zero
			// products an empty-cart toast is shown instead.
			if (CartManager.getInstance().getCartProducts().size() > 0) {
				Intent intent = new Intent();
				intent.setClass(activity.context,
						ShoppingCartOnlineActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.context.startActivity(intent);
			} else {
				ToastUtils.showSafeShortToast(activity.context, "购物车暂无商品");
			}
		} else {
			Intent intent = new Intent();
			intent.setClass(activity.context, ShoppingCartActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.context.startActivity(intent);
		}
	}

}
