/*
 * Shows one order, fetched by its id, and lets the user pay for it through the AliPayThread or
 * cancel it. The id comes from the orderid extra. It is shown at once and then sent with the login
 * fields in the detail request. The cancel request goes through the same OrderDetailHandler.
 * setValues fills in the text fields, the product list and the state label, and shows the pay and
 * cancel buttons only for state 0. Paying builds an order string from the detail field and starts
 * the payment thread with this activity.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.adapter.OrderListAdapter;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.OrderSingleProduct;
import com.h5.diet.model.info.OrderDetialVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 订单详情 + 再次支付
 */
public class OrderDetialActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	private EnjoyApplication app;
	String orderId;
	OrderDetialVo detail;
	Handler handler = new PayResultHandler(this);
	HttpHandler httpHandler = new OrderDetailHandler(this, this);

	private TextView orderIdText, subjectText, priceText, stateText, receiverText, phoneText, addressText;
	private Button payButton, cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_order_detial);
		context = getApplicationContext();
		app = (EnjoyApplication) getApplication();
		if (getIntent() != null) {
			// Uses the same orderid key that PayFailureActivity writes when it opens this screen.
			orderId = getIntent().getStringExtra("orderid");
		}
		initViews();
		requestDetail();
	}

	private void initViews() {
		showTitle(true);
		showReturnButton(true);
		setTitleName("订单详情");
		orderIdText = (TextView) findViewById(R.id.order_detial_id);
		subjectText = (TextView) findViewById(R.id.order_detial_subject);
		priceText = (TextView) findViewById(R.id.order_detial_price);
		stateText = (TextView) findViewById(R.id.order_detial_state);
		receiverText = (TextView) findViewById(R.id.order_detial_receiver);
		phoneText = (TextView) findViewById(R.id.order_detial_phone);
		addressText = (TextView) findViewById(R.id.order_detial_address);
		payButton = (Button) findViewById(R.id.order_detial_pay_btn);
		cancelButton = (Button) findViewById(R.id.order_detial_cancel_btn);
		payButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		// Filled from the intent extra alone, before any server result arrives.
		orderIdText.setText("订单编号：" + orderId);
	}

	/**
	 * Returns uid, role and key for the logged-in user, or an empty list when nobody is logged in.
	 * A new list is built on each call.
	 */
	private List<NameValuePair> loginParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		UserLoginVo loginVo = app.getUserLoginVo();
		if (loginVo != null) {
			params.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
		}
		return params;
	}

	private void requestDetail() {
		// Points the shared handler back at this activity before each request; the cancel path
		// does the same.
		httpHandler.setContext(this);
		RequestCommand.getInstance().requestOrderDetial(context, httpHandler, loginParams(), orderId);
	}

	// 显示订单详情
	void setValues(OrderDetialVo vo) {
		subjectText.setText(vo.getSubject());
		priceText.setText("￥" + vo.getCost());
		receiverText.setText(vo.getReceiver());
		phoneText.setText(vo.getPhone());
		addressText.setText(vo.getAddress());
		// 订单的商品：只读列表，点商品进入商品详情
		for (OrderSingleProduct item : vo.getItems()) {
			item.setReceiptState(vo.getReceiptState());
		}
		ListView productList = (ListView) findViewById(R.id.order_detial_product_lv);
		productList.setAdapter(new OrderListAdapter(this, vo.getItems(), null, true));
		// Runs after setAdapter, once the rows exist.
		CommonUtil.fitListViewHeightSimple(productList);
		// State 0 shows the awaiting-shipment label and both buttons. State 1 shows the
		// awaiting-receipt label, and any other value shows the received label; in both cases the
		// two buttons are hidden.
		if (vo.getReceiptState() == 0) {
			// 待发货：可支付、可取消
			stateText.setText("待发货");
			payButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
		} else {
			stateText.setText(vo.getReceiptState() == 1 ? "待收货" : "已收货");
			payButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_detial_pay_btn:
			// Paying does nothing until detail is set. The string is key="value" pairs joined by
			// &, for example out_trade_no="123"&subject="..."; total_fee is the detail's cost as
			// returned and is not rounded here.
			if (detail != null) {
				StringBuilder info = new StringBuilder();
				info.append("out_trade_no=\"").append(orderId).append("\"");
				info.append("&subject=\"").append(detail.getSubject()).append("\"");
				info.append("&body=\"").append(detail.getBody()).append("\"");
				info.append("&total_fee=\"").append(detail.getCost()).append("\"");
				info.append("&service=\"mobile.securitypay.pay\"&_input_charset=\"utf-8\"&payment_type=\"1\"");
				new AliPayThread(this, info.toString()).start();
			}
			break;
		case R.id.order_detial_cancel_btn:
			httpHandler.setContext(this);
			// Cancels using the login fields and the order id. The result comes back through the
			// same handler as the detail.
			RequestCommand.getInstance().requestCancelOrder(context, httpHandler, loginParams(), orderId);
			break;
		default:
			break;
		}
	}
}
