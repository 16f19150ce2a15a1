/*
 * Runs the blocking Alipay pay call off the UI thread and posts the returned result string to the
 * order detail activity's handler as a message with what = 1.
 */
package com.h5.diet.activity.market;

import android.os.Message;

import com.alipay.android.app.sdk.AliPay;

class AliPayThread extends Thread {
	final OrderDetialActivity activity;
	private final String payInfo;

	AliPayThread(OrderDetialActivity activity, String payInfo) {
		this.activity = activity;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		// 构造AliPay对象
		AliPay alipay = new AliPay(activity, activity.handler);
		// 调用支付接口
		String result = alipay.pay(payInfo);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
