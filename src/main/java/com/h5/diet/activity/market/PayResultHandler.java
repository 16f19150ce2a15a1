/*
 * Routes an Alipay result string from a message with what = 1 for the order detail screen. "9000"
 * clears the CartManager cart and opens the success screen, "8000" shows a toast and stays, and
 * any other status opens the failure screen with the order id under "orderid". Both screen changes
 * finish the detail activity, so back does not return to the unpaid order.
 */
package com.h5.diet.activity.market;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.h5.diet.util.CartManager;
import com.h5.diet.util.alipay.PayResult;

class PayResultHandler extends Handler {
	final OrderDetialActivity activity;

	PayResultHandler(OrderDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			PayResult payResult = new PayResult((String) msg.obj);
			String resultStatus = payResult.resultStatus;
			if (TextUtils.equals(resultStatus, "9000")) {
				CartManager.getInstance().getCartProducts().clear();
				Intent intent = new Intent();
				intent.setClass(activity.context, PaySucessActivity.class);
				activity.startActivity(intent);
				activity.finish();
			} else {
				// “8000”表示支付结果确认中
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity.context, "支付结果确认中",
							Toast.LENGTH_SHORT).show();
				} else {
					// 其他值视为支付失败
					Intent intent = new Intent();
					intent.setClass(activity.context,
							PayFailureActivity.class);
					intent.putExtra("orderid",activity.orderId);
					activity.startActivity(intent);
					activity.finish();
				}
			}
			break;
		}
		default:
			break;
		}
	}
}
