/*
 * Confirms a successful payment. Its one button opens the order list through startActvity with the
 * application context and closes this screen, so back from the list does not land here again.
 */
package com.h5.diet.activity.market;

import android.os.Bundle;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;

/**
 * 支付成功
 */
public class PaySucessActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_pay_sucess);
		showTitle(true);
		showReturnButton(true);
		setTitleName("支付成功");
		findViewById(R.id.pay_sucess_order_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// 查看我的订单
		startActvity(getApplicationContext(), MyOrderActivity.class);
		finish();
	}
}
