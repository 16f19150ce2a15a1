/*
 * Shows the user's orders filtered by a tab, and lets the list cancel an order or confirm its
 * receipt. orderType holds the current filter, 0 to 3, and every order list request sends it; a
 * tab change sets it, restyles the tabs and reloads. The list adapter calls back through
 * OrderActionListener, and each callback sends one request through the shared handler after
 * pointing that handler at this activity. onResume and onPause record timing under "orderList".
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.adapter.OrderListAdapter;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.Order;
import com.h5.diet.model.entity.OrderSingleProduct;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.ui.refresh.PullToRefreshBase;
import com.h5.diet.view.ui.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyOrderActivity extends BaseActivity implements OrderListAdapter.OrderActionListener {

	public static final String ORDER_ID_KEY = "orderid";

	Context context;

	RequestTask command;

	private EnjoyApplication app;

	private RadioGroup tabGroup;

	private RadioButton allButton;

	private RadioButton paidButton;

	private RadioButton unpaidButton;

	private RadioButton receivedButton;

	PullToRefreshListView listView;

	TextView emptyView;

	private Order selectedOrder;

	OrderListAdapter adapter;

	List<OrderSingleProduct> products = new ArrayList<OrderSingleProduct>();

	/**
	 * Filter sent with every order list request: 0 for all, 1 for the unpaid tab, 2 for the paid
	 * tab and 3 for the received tab, as set in TabCheckedListener. It starts at 0, so the first
	 * load in onCreate asks for all orders.
	 */
	private int orderType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_market_myorder);
		this.context = getApplicationContext();
		this.app = (EnjoyApplication) getApplication();
		initViews();
		loadOrders();
	}

	private void initViews() {
		showTitle(true);
		setTitleName("我的订单");
		showReturnButton(true);
		tabGroup = (RadioGroup) findViewById(R.id.my_order_group);
		allButton = (RadioButton) findViewById(R.id.all_rad_btn);
		paidButton = (RadioButton) findViewById(R.id.al_pay_rad_btn);
		unpaidButton = (RadioButton) findViewById(R.id.no_pay_rad_btn);
		receivedButton = (RadioButton) findViewById(R.id.ysh_btn);
		listView = (PullToRefreshListView) findViewById(R.id.my_order_pulltorefresh_lv);
		// Pulling does nothing on this list; in this class, reloads come from onCreate and from
		// tab changes.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		TabCheckedListener tabListener = new MyOrderActivity.TabCheckedListener();
		tabGroup.setOnCheckedChangeListener(tabListener);
		emptyView = (TextView) findViewById(R.id.no_content_txt);
	}

	HttpHandler handler = new OrderListHandler(MyOrderActivity.this,
			MyOrderActivity.this);

	/**
	 * Sends the cancel request for the given id; without a login no credentials are added.
	 */
	private void cancelOrder(String orderId) {
		UserLoginVo userLoginVo = app.getUserLoginVo();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (userLoginVo != null) {
			params.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
		}
		// Each request first sets the handler's context to this activity.
		handler.setContext(MyOrderActivity.this);
		RequestCommand.getInstance().requestCancelOrder(context, handler,
				params, orderId);
	}

	final void loadOrders() {
		UserLoginVo userLoginVo = app.getUserLoginVo();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (userLoginVo != null) {
			params.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
		}
		handler.setContext(MyOrderActivity.this);
		RequestCommand.getInstance().requestOrderList(context, handler, params,
				orderType);
	}

	@Override
	public void onDeleteOrder(String orderId) {
		// Deleting an order from the list is carried out as a cancel request.
		cancelOrder(orderId);
	}

	@Override
	public void onConfirmReceipt(String orderId) {
		// Uses the same credential parameters as loadOrders; the order id is passed separately.
		UserLoginVo userLoginVo = app.getUserLoginVo();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (userLoginVo != null) {
			params.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
		}
		handler.setContext(MyOrderActivity.this);
		RequestCommand.getInstance().requestConfirmOrder(context, handler,
				params, orderId);
	}

	// Highlights the tab of the given order type and resets the others.
	public void updateTabStyles(int index) {
		// Every tab first goes back to size 18 and the default color, so only one tab stays
		// highlighted after a switch.
		allButton.setTextSize(18);
		paidButton.setTextSize(18);
		unpaidButton.setTextSize(18);
		receivedButton.setTextSize(18);

		allButton.setTextColor(getResources().getColor(
				R.color.default_left_content_color));
		paidButton.setTextColor(getResources().getColor(
				R.color.default_left_content_color));
		unpaidButton.setTextColor(getResources().getColor(
				R.color.default_left_content_color));
		receivedButton.setTextColor(getResources().getColor(
				R.color.default_left_content_color));

		// Index 1 highlights the unpaid tab and 2 the paid tab, matching the orderType values from
		// TabCheckedListener. An index outside 0 to 3 leaves every tab unhighlighted.
		switch (index) {
		case 0:
			allButton.setTextSize(20);
			allButton.setTextColor(getResources().getColor(
					R.color.top_title_color));
			break;
		case 1:
			unpaidButton.setTextSize(20);
			unpaidButton.setTextColor(getResources().getColor(
					R.color.top_title_color));
			break;
		case 2:
			paidButton.setTextSize(20);
			paidButton.setTextColor(getResources().getColor(
					R.color.top_title_color));
			break;
		case 3:
			receivedButton.setTextSize(20);
			receivedButton.setTextColor(getResources().getColor(
					R.color.top_title_color));
			break;
		}
	}

	class NoopCheckedListener implements
			RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

		}

	}

	class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Each case sets orderType before calling loadOrders, because loadOrders reads the
			// field. For example, checking the unpaid tab sets 1, highlights that tab and requests
			// orders of type 1. An unknown id changes nothing.
			switch (checkedId) {
			case R.id.all_rad_btn:
				orderType = 0;
				updateTabStyles(orderType);
				loadOrders();
				break;
			case R.id.no_pay_rad_btn:
				orderType = 1;
				updateTabStyles(orderType);
				loadOrders();
				break;
			case R.id.al_pay_rad_btn:
				orderType = 2;
				updateTabStyles(orderType);
				loadOrders();
				break;
			case R.id.ysh_btn:
				orderType = 3;
				updateTabStyles(orderType);
				loadOrders();
				break;
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume passes 0 and onPause passes 1 under the same "orderList" key, so the two calls
		// pair up around each period the screen is in the foreground.
		recordTime("orderList", 0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		recordTime("orderList", 1);
	}
}
