/*
 * Checkout click handler for the online cart. It opens the order form or the login screen only
 * when at least one cart product is checked, and shows a toast otherwise. Whether a user is logged
 * in is judged by whether the app holds user details.
 */
package com.h5.diet.activity.market;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.login.UserLoginActivity;
import com.h5.diet.util.CartManager;
import com.h5.diet.util.ToastUtils;

class CartOnlineCheckoutClickListener implements View.OnClickListener {
	final ShoppingCartOnlineActivity activity;

	CartOnlineCheckoutClickListener(ShoppingCartOnlineActivity shoppingCartOnlineActivity) {
		this.activity = shoppingCartOnlineActivity;
	}

	@Override
	public void onClick(View v) {
		boolean flag = false;
		// Stops at the first checked cart product; an empty cart leaves flag false.
		for (int i = 0; i < CartManager.getInstance().getCartProducts().size(); i++) {
			if (CartManager.getInstance().getCartProducts().get(i).isChecked()) {
				flag = true;
				break;
			}
		}
		if (flag) {
			// convertToProducts runs before either screen is started, whichever branch follows.
			activity.convertToProducts();
			if (activity.app.getUserDetailVo() != null) {
				Intent intent = new Intent();
				intent.setClass(activity.context, OrderFormActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.context.startActivity(intent);
			} else {
				Intent intent = new Intent();
				intent.setClass(activity.context, UserLoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.context.startActivity(intent);
			}
		} else {
			ToastUtils.showToast(activity.context, "请选择所要购买的商品");
		}
	}
}
