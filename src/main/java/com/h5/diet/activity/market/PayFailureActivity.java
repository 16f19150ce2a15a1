/*
 * Shows a failed payment with its order number, taken from the orderid extra. Its one button opens
 * that order's detail screen with the same id, where the order can be paid again, and then closes
 * this screen.
 */
package com.h5.diet.activity.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;

/**
 * 支付失败
 */
public class PayFailureActivity extends BaseActivity implements View.OnClickListener {

	private String orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_pay_failure);
		showTitle(true);
		showReturnButton(true);
		setTitleName("支付失败");
		if (getIntent() != null) {
			orderId = getIntent().getStringExtra("orderid");
		}
		((TextView) findViewById(R.id.pay_failure_order_no)).setText("订单编号：" + orderId);
		findViewById(R.id.pay_failure_order_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// 查看订单，可重新支付
		Intent intent = new Intent();
		intent.setClass(this, OrderDetialActivity.class);
		intent.putExtra("orderid", orderId);
		startActivity(intent);
		// Because this screen finishes, back from the detail screen does not return here.
		finish();
	}
}
