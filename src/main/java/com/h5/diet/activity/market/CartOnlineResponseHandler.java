/*
 * Handles HTTP results for the online cart screen. A cart search fills CartManager's cart products
 * and refreshes the total. A cart delete removes the selected row, broadcasts a cart state event,
 * redraws the list and recomputes the checked total. The RequestTask is stored on the activity
 * before branching, and a state other than OK or timeout shows the network timeout toast and
 * returns without calling the superclass.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.content.Intent;

import com.h5.diet.R;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.CartEntity;
import com.h5.diet.util.CartManager;
import com.h5.diet.util.ToastUtils;

class CartOnlineResponseHandler extends HttpHandler {
	final ShoppingCartOnlineActivity activity;

	CartOnlineResponseHandler(ShoppingCartOnlineActivity shoppingCartOnlineActivity, Context context) {
		super(context);
		this.activity = shoppingCartOnlineActivity;
	}

	@Override
	protected void succeed(Object obj) {
		activity.command = (RequestTask) obj;
		if (activity.command != null) {
			if (activity.command.commandType == CommandType.CART_SEARCH) {
				// Timeout is handled like success here, so the result is still read.
				if (activity.command.state == RequestTask.STATE_OK
						|| activity.command.state == RequestTask.STATE_TIMEOUT) {
					Object temp = activity.command.result;
					if (temp != null) {
						CartEntity entity = (CartEntity) temp;
						if (entity.getCartList() != null
								&& entity.getCartList().size() > 0) {
							// A null or empty cart list leaves the earlier cart products in place
							// and skips refreshTotal.
							CartManager.getInstance().setCartProducts(entity.getCartList());
							activity.refreshTotal();
						}
					}
				} else {
					ToastUtils.showToast(activity.context, activity.getResources().getString(
							R.string.e1001_net_timeout));
					return;
				}
			}
			if (activity.command.commandType == CommandType.CART_DEL) {
				if (activity.command.state == RequestTask.STATE_OK
						|| activity.command.state == RequestTask.STATE_TIMEOUT) {
					// Removes by the activity's selectedPosition, so that index must already point
					// at the deleted row when this result arrives.
					CartManager.getInstance().getCartProducts().remove(activity.selectedPosition);
					Intent intent = new Intent();
					intent.putExtra("isEmpty", false);
					activity.mEventManager.sendEvent("refresh_cart_state_action",
							intent);
					activity.adapter.notifyDataSetChanged();
					// Sums quantity times parsed price over checked items only; a price that is
					// not a number makes Double.parseDouble throw NumberFormatException.
					double total = 0;
					for (int i = 0; i < CartManager.getInstance().getCartProducts().size(); i++) {
						if (CartManager.getInstance().getCartProducts().get(i).isChecked()) {
							total = total
									+ CartManager.getInstance().getCartProducts().get(i)
											.getQuantity()
									* Double.parseDouble(CartManager.getInstance()
											.getCartProducts().get(i).getPrice());

						}
					}
					// Rounds to two places, e.g. 3 items at "1.333" give 3.999, Math.round(399.9)
					// is 400, shown as 4.0.
					activity.totalText.setText("总计:￥" + (Math.round(total * 100)) / 100.0);
				} else {
					ToastUtils.showToast(activity.context, activity.getResources().getString(
							R.string.e1001_net_timeout));
					return;
				}
			}
			// Reached for any command type whose branch did not return early.
			super.succeed(activity.command);
		}
	}
}
