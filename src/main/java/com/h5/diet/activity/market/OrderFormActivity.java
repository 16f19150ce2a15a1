/*
 * Builds an order from the products checked in the cart, submits it and starts payment. initViews
 * copies the checked products and sums price times count into total. onCreate then requests the
 * address list through OrderFormResultHandler, which also receives the submit result, and listens
 * for an address refresh event. Submitting needs receiver and address to be set. It maps the
 * chosen radio button to payType and sends the ids, counts, address fields and payType.
 * payWithAlipay builds a client payment from orderId, and buildPayUrl builds a web cashier address
 * from an order id.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.common.ServerUrls;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.Product;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.adapter.OrderAdapter;
import com.h5.diet.util.CartManager;
import com.h5.diet.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 订单确认 + 支付
 */
public class OrderFormActivity extends BaseActivity implements View.OnClickListener {

	/** 网页支付地址 intent key */
	public static final String EXTRA_PAY_INFO = "pay_info";
	/** 网页收银台地址，后接 tradeno=订单号 */
	public static final String PAY_URL_PREFIX = ServerUrls.ecBaseUrl + "pay/wap?";

	Context context;
	EnjoyApplication app;
	Handler handler = new OrderPayResultHandler(this);
	RequestTask requestTask;
	String orderId;
	/** 1 支付宝网页，2 支付宝客户端，4 财付通网页 */
	int payType = 2;
	String receiver, phone, address;
	TextView receiverText, phoneText, addressText;
	private TextView totalText;
	private ListView productListView;
	private RadioGroup payGroup;
	private Button submitButton;
	private OrderAdapter adapter;
	private List<Product> products = new ArrayList<Product>();
	/**
	 * The sum of price times count over the checked products, kept unrounded. It is rounded to two
	 * places, half up, only when shown or sent to Alipay.
	 */
	private BigDecimal total = BigDecimal.ZERO;
	HttpHandler resultHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_order_form);
		context = getApplicationContext();
		app = (EnjoyApplication) getApplication();
		resultHandler = new OrderFormResultHandler(this, this);
		initViews();
		mEventManager.registerListener("refresh_order_address_action", new OrderFormRefreshListener(this));
		refreshOrder();
	}

	private void initViews() {
		showTitle(true);
		showReturnButton(true);
		setTitleName("确认订单");
		receiverText = (TextView) findViewById(R.id.order_form_receiver);
		phoneText = (TextView) findViewById(R.id.order_form_phone);
		addressText = (TextView) findViewById(R.id.order_form_address);
		totalText = (TextView) findViewById(R.id.order_form_total);
		productListView = (ListView) findViewById(R.id.order_form_lv);
		payGroup = (RadioGroup) findViewById(R.id.order_form_pay_group);
		submitButton = (Button) findViewById(R.id.order_form_submit);
		findViewById(R.id.order_form_address_layout).setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// 购物车中选中的商品
		for (Product product : CartManager.getInstance().getProducts()) {
			if (product.isChecked()) {
				products.add(product);
				// BigDecimal keeps the sum free of binary floating-point error.
				total = total.add(new BigDecimal(product.getPrice()).multiply(new BigDecimal(product.getCount())));
			}
		}
		adapter = new OrderAdapter(context);
		adapter.setProductList(products);
		productListView.setAdapter(adapter);
		totalText.setText("￥" + total.setScale(2, BigDecimal.ROUND_HALF_UP));
	}

	/**
	 * Returns uid, role and key, or an empty list when nobody is logged in. A new list is built on
	 * each call, so submitOrder can append to it.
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

	/** 收货地址（取第一条） */
	void refreshOrder() {
		// Points the handler back at this activity before each request.
		resultHandler.setContext(this);
		RequestCommand.getInstance().requestAddress(context, resultHandler, loginParams());
	}

	private void submitOrder() {
		List<NameValuePair> params = loginParams();
		StringBuilder ids = new StringBuilder();
		StringBuilder counts = new StringBuilder();
		// Builds two matching comma lists in product order, for example ids 101,102 with counts
		// 2,1. A comma goes before every item except the first.
		for (int i = 0; i < products.size(); i++) {
			if (i > 0) {
				ids.append(",");
				counts.append(",");
			}
			ids.append(products.get(i).getId());
			counts.append(products.get(i).getCount());
		}
		params.add(new BasicNameValuePair("ids", ids.toString()));
		params.add(new BasicNameValuePair("counts", counts.toString()));
		params.add(new BasicNameValuePair("receiver", receiver));
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("address", address));
		// payType is sent as its number: 1, 2 or 4.
		params.add(new BasicNameValuePair("paytype", String.valueOf(payType)));
		resultHandler.setContext(this);
		resultHandler.setShow(true);
		RequestCommand.getInstance().SubmitOrder(context, resultHandler, params);
	}

	/** 支付宝客户端支付 */
	void payWithAlipay(String subject, String body) {
		StringBuilder info = new StringBuilder();
		info.append("out_trade_no=\"").append(orderId).append("\"");
		info.append("&subject=\"").append(subject).append("\"");
		info.append("&body=\"").append(body).append("\"");
		// The total is rounded here to two decimals, so 28 becomes 28.00. out_trade_no uses
		// whatever orderId holds at the time of the call.
		info.append("&total_fee=\"").append(total.setScale(2, BigDecimal.ROUND_HALF_UP)).append("\"");
		info.append("&service=\"mobile.securitypay.pay\"&_input_charset=\"utf-8\"&payment_type=\"1\"");
		new AlipayThread(this, info.toString()).start();
	}

	/** 网页支付地址 */
	String buildPayUrl(String id) {
		// Example: id 88 gives PAY_URL_PREFIX followed by tradeno=88.
		return PAY_URL_PREFIX + "tradeno=" + id;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_form_address_layout:
			startActvity(context, EditMyAdressActivity.class);
			break;
		case R.id.order_form_submit:
			// Submitting is blocked with a toast until receiver and address are set. phone is not
			// checked.
			if (receiver == null || address == null) {
				ToastUtils.showToast(context, "请填写收货地址");
				return;
			}
			// The web Alipay button gives 1 and Tenpay gives 4. Any other choice, including none
			// checked (the id is -1), gives 2.
			int checked = payGroup.getCheckedRadioButtonId();
			if (checked == R.id.order_form_pay_alipay_wap) {
				payType = 1;
			} else if (checked == R.id.order_form_pay_tenpay) {
				payType = 4;
			} else {
				payType = 2;
			}
			submitOrder();
			break;
		default:
			break;
		}
	}
}
