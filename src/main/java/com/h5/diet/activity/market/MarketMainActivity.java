/*
 * Lists products page by page and shows a cart badge in the title bar. onCreate builds the list,
 * title bar and listeners, then loadData requests the products. pageIndex and pageSize go into
 * each product request, and a pull from the end of the list is handed to PullRefreshListener. Cart
 * contents come from the CartManager singleton, and a "refresh_cart_state_action" event is routed
 * to CartResultCallback.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.adapter.ProductAdapter;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.Product;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.CartManager;
import com.h5.diet.view.ui.refresh.PullToRefreshBase;
import com.h5.diet.view.ui.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MarketMainActivity extends BaseActivity {

	Context context;

	PullToRefreshListView listView;

	ProductAdapter adapter;

	private View cartPointView;

	private TextView cartCountView;

	private EnjoyApplication app;

	/**
	 * Created once here and passed to the adapter in initViews.
	 */
	List<Product> products = new ArrayList<Product>();

	/**
	 * Sent as "currentindex"; starts at 0 and is not changed in this class.
	 */
	int pageIndex = 0;

	/**
	 * Sent as "pagesize", asking for 10 items per request.
	 */
	int pageSize = 10;

	boolean useServerCart = false;

	AdapterView.OnItemClickListener itemClickListener = new ProductItemClickListener(
			MarketMainActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_market_main);
		this.context = getApplicationContext();
		this.app = (EnjoyApplication) getApplication();
		// Both branches assign false, so loadData never calls loadCart and updateCartBadge reads
		// CartManager.getProducts.
		if (this.app.getUserLoginVo() != null) {
			useServerCart = false;
		} else {
			useServerCart = false;
		}
		initViews();
		loadData();
	}

	private void loadData() {
		loadProducts();
		if (useServerCart) {
			loadCart();
		}
	}

	HttpHandler handler = new ProductListHandler(MarketMainActivity.this,
			MarketMainActivity.this);

	/**
	 * Without a login the cart search goes out with no parameters.
	 */
	final void loadCart() {
		UserLoginVo userLoginVo = app.getUserLoginVo();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (userLoginVo != null) {
			params.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
		}
		handler.setShow(true);
		RequestCommand.getInstance().requestCartSearch(context, handler, params);
	}

	final void loadProducts() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("currentindex", new StringBuilder(
				String.valueOf(pageIndex)).toString()));
		params.add(new BasicNameValuePair("pagesize", new StringBuilder(String
				.valueOf(pageSize)).toString()));
		handler.setShow(true);
		RequestCommand.getInstance().requestProductList(EnjoyApplication
				.getInstance().getApplicationContext(), handler, params);
	}

	private void initViews() {
		cartPointView = findViewById(R.id.nav_shopping_cart_point);
		cartCountView = (TextView) findViewById(R.id.nav_shopping_cart_count);
		listView = (PullToRefreshListView) findViewById(R.id.market_main_pulltorefresh_lv);
		// Only a pull from the end of the list triggers PullRefreshListener.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new PullRefreshListener(MarketMainActivity.this));
		showTitle(true);
		showReturnButton(true);
		setTitleName("商品");
		showNextButton(true);
		setNextBackground(R.drawable.cart);
		setNextName("购物车");
		setNextButtonListener(new CartClickListener(MarketMainActivity.this));
		adapter = new ProductAdapter(context);
		adapter.setProductList(products);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		mEventManager.registerListener("refresh_cart_state_action",
				new CartResultCallback(MarketMainActivity.this));
		// Draws the badge once at setup from whatever CartManager holds at that moment.
		updateCartBadge();
	}

	/**
	 * Shows the number of cart entries, not the total quantity: three entries with counts 1, 4 and
	 * 2 show "3". An empty list hides the dot and keeps the old number text.
	 */
	final void updateCartBadge() {
		if (useServerCart) {
			if (CartManager.getInstance().getCartProducts().size() > 0) {
				this.cartPointView.setVisibility(View.VISIBLE);
				this.cartCountView.setText(String.valueOf(CartManager.getInstance()
						.getCartProducts().size()));
			} else {
				this.cartPointView.setVisibility(View.GONE);
			}
		} else {
			if (CartManager.getInstance().getProducts().size() > 0) {
				this.cartPointView.setVisibility(View.VISIBLE);
				this.cartCountView.setText(String.valueOf(CartManager.getInstance()
						.getProducts().size()));
			} else {
				this.cartPointView.setVisibility(View.GONE);
			}
		}
	}

}
