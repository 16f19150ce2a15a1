/*
 * Runs the AliPay pay call on this background thread, then posts its result string to the
 * activity's handler as a message whose what is 1.
 */
package com.h5.diet.activity.market;

import android.os.Message;

import com.alipay.android.app.sdk.AliPay;

class AlipayThread extends Thread {
	final OrderFormActivity activity;
	private final String payInfo;

	AlipayThread(OrderFormActivity activity, String payInfo) {
		this.activity = activity;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		String result = new AliPay(activity, activity.handler).pay(payInfo);
		Message message = new Message();
		message.what = 1;
		message.obj = result;
		activity.handler.sendMessage(message);
	}
}
