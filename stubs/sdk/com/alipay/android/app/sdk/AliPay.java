// Stand-in for the Alipay mobile payment SDK (com.alipay.android.app.sdk.AliPay), which cannot be had from a
// served Maven repository. Billing stays in force: pay() answers "unpaid" (6001, cancelled by the user). Only
// a test's own call to answerPaidForTest(true) makes it answer paid (9000).
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {

	private static volatile boolean paidForTest = false;

	public AliPay(Activity activity, Handler handler) {
	}

	public String pay(String orderInfo) {
		if (paidForTest) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户取消};result={}";
	}

	/**
	 * For tests only.
	 */
	public static void answerPaidForTest(boolean paid) {
		paidForTest = paid;
	}
}
