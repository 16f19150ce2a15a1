/*
 * Handles buy-now on the product detail screen with the same quantity and stock checks as
 * add-to-cart, then adds the product and opens the local shopping cart screen.
 */
package com.h5.diet.activity.market;

import android.content.Intent;
import android.view.View;

import com.h5.diet.util.ToastUtils;

class BuyNowListener implements View.OnClickListener {
	final MarketDetailActivity activity;

	BuyNowListener(MarketDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String text = activity.countEdit.getText().toString().trim();
		if(!activity.isValidCount(text)) {
			ToastUtils.showSafeShortToast(activity.context, "请输入大于0的整数");
			return;
		}
		if (!activity.checkStockLimit()) {
			ToastUtils.showSafeShortToast(activity.context, "失败，购物车中已经添加该商品，且购买数量总和大于99");
			return;
		}
		if (activity.product != null) {
			// False marks the buy-now path; the cart screen is opened right after addToCart
			// returns, not after any server reply.
			activity.addToCartOnly = false;
			activity.addToCart();
			Intent intent = new Intent();
			intent.setClass(activity.context, ShoppingCartActivity.class);
			// The flag lets startActivity run even when context is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.context.startActivity(intent);
		} else {
			ToastUtils.showSafeShortToast(activity.context, "失败");
		}
	}

}
