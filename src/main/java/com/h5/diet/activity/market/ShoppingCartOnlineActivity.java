/*
 * Shows the server-held cart and sends its search, delete and quantity requests through one shared
 * CartOnlineResponseHandler. Each request adds the user's uid, role and key when UserLoginVo is
 * present. It also sets this activity as the handler's context and turns the handler's show flag
 * on. The cart lines live in CartManager's cart products. refreshTotal pushes them to the adapter
 * and recomputes the total, and convertToProducts mirrors them into CartManager's product list as
 * Product objects. Swipe callbacks mark a line as in edit while its row is open.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.adapter.CartAdapter2;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.CartProduct;
import com.h5.diet.model.entity.Product;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.CartManager;
import com.h5.diet.util.DensityUtil;
import com.h5.diet.view.ui.swipelistview.BaseSwipeListViewListener;
import com.h5.diet.view.ui.swipelistview.SwipeListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 购物车页面，网络版
 */
public class ShoppingCartOnlineActivity extends BaseActivity implements
		CartAdapter2.CartActionListener {

    Context context;
	private SwipeListView swipeListView;
	CartAdapter2 adapter;
	EnjoyApplication app;
	private Button settleButton;
	private Button backButton;
	TextView totalText;
	boolean editMode = false;

	/**
	 * Set by onDelete before any check or request, so it records which row the latest delete
	 * targeted.
	 */
	int selectedPosition;

	/**
	 * Created with this activity passed as both arguments, and reused by every request this screen
	 * sends.
	 */
	HttpHandler requestHandler = new CartOnlineResponseHandler(this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_market_cart);
		context = getApplicationContext();
		app = (EnjoyApplication) getApplication();

		initCartView();

		refreshCart();
	}

	private void refreshCart() {

		// Only issues the search request; the list and the total are not touched here.
		requestCart();
	}

	private void initCartView() {

		showTitle(true);
		showReturnButton(true);
		setTitleName("购物车");

		setNextName("编辑");
		showNextButton(true);
		setNextBackground(R.drawable.top_next_btn_selector);
		setNextButtonListener(new CartEditToggleListener(this));

		totalText = (TextView) findViewById(R.id.market_cart_tv);

		settleButton = (Button) findViewById(R.id.market_cart_settle);
		backButton = (Button) findViewById(R.id.market_cart_back);

		swipeListView = (SwipeListView) findViewById(R.id.cart_lv);

		adapter = new CartAdapter2(context, swipeListView);

		swipeListView.setAdapter(adapter);

		adapter.setActionListener(this);

		int screenWidth = DensityUtil.getScreenWidth(context)
				- DensityUtil.dip2px(context, 70.0F);

		swipeListView.setOffsetLeft(screenWidth);

		swipeListView.setSwipeListViewListener(new OnlineSwipeListener());

		backButton.setOnClickListener(new CartOnlineBackClickListener(this));
		settleButton.setOnClickListener(new CartOnlineCheckoutClickListener(this));
	}

	/**
	 * 将购物车动态添加到商品购物车
	 */
	final void convertToProducts() {
		
		// The product list is cleared first, so it ends up with one Product per cart line, in the
		// same order.
		CartManager.getInstance().getProducts().clear();
		
		for (int i = 0; i < CartManager.getInstance()
				.getCartProducts().size(); i++) {

			CartProduct product = CartManager.getInstance()
					.getCartProducts().get(i);

			Product item = new Product();
			
			// The Product id takes the line's product id, not the line's own id that onDelete
			// sends.
			item.setId(product.getProductId());
			item.setPrice(product.getPrice());
			item.setName(product.getName());
			item.setContent(product.getContent());
			item.setPicUrl(product.getPicUrl());
			item.setCount(product.getQuantity());
			item.setChecked(product.isChecked());
			
			CartManager.getInstance().getProducts().add(item);

		}
	}

	private void requestCart() {

		UserLoginVo vo = app.getUserLoginVo();
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (null != vo) {
			params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			params.add(new BasicNameValuePair("h5_role", vo.getRole()));
			params.add(new BasicNameValuePair("h5_key", vo.getKey()));
		}
		
		requestHandler.setContext(this);
		requestHandler.setShow(true);
		RequestCommand.getInstance().requestCartSearch(context, requestHandler, params);

	}

	final void refreshTotal() {

		adapter.setCartList(CartManager.getInstance().getCartProducts());

		adapter.notifyDataSetChanged();

		double b = 0;

		for (int i = 0; i < CartManager.getInstance()
				.getCartProducts().size(); i++) {

			// Every line is set checked and out of edit before summing, so the total covers the
			// whole cart.
			CartManager.getInstance().getCartProducts().get(i)
					.setChecked(true);

			CartManager.getInstance().getCartProducts().get(i)
					.setEdit(false);

			if (CartManager.getInstance().getCartProducts().get(i)
					.isChecked()) {
				
				// A price that Double.parseDouble cannot read throws NumberFormatException here.
				// Example: quantity 3 at "1.10" gives about 3.3000000000000003. Math.round of that
				// times 100 is 330, so the total shows 3.3.
				b += CartManager.getInstance().getCartProducts().get(i).getQuantity()
						* Double.parseDouble(CartManager.getInstance().getCartProducts()
								.get(i).getPrice());
			}

		}
		
		double sum=Math.round(b*100)/100.0;
		totalText.setText("总计:￥"+sum);
	}

	@Override
	public void onTotalChanged(String total) {

		totalText.setText(total);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void onDelete(int position) {
		
		this.selectedPosition = position;

		List<CartProduct> cartProductList = CartManager.getInstance().getCartProducts();
		// A missing list, or a position at or past its end, sends nothing, though selectedPosition
		// has already been updated.
		if (null == cartProductList || cartProductList.size() <= position) {

			return;
		}

		CartProduct cartProduct = cartProductList.get(position);

		// The delete request carries the cart line's own id, not its product id.
		String productId = cartProduct.getId();

		UserLoginVo vo = app.getUserLoginVo();

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (null != vo) {
			params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			params.add(new BasicNameValuePair("h5_role", vo.getRole()));
			params.add(new BasicNameValuePair("h5_key", vo.getKey()));
		}

		requestHandler.setContext(this);
		requestHandler.setShow(true);
		RequestCommand.getInstance().requestCartDel(context, requestHandler, productId, params);
	}

	@Override
	public void onIncrease(int position, String productId) {
		
		// request server
		UserLoginVo vo = app.getUserLoginVo();
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (null != vo) {
			params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			params.add(new BasicNameValuePair("h5_role", vo.getRole()));
			params.add(new BasicNameValuePair("h5_key", vo.getKey()));
		}
		
		requestHandler.setContext(this);
		requestHandler.setShow(true);
		// The change is sent as the delta "1", and onDecrease sends "-1" the same way. The reply
		// goes to the shared requestHandler.
		RequestCommand.getInstance().requestCartQty(context, requestHandler, productId, "1", params);
	}

	@Override
	public void onDecrease(int position, String productId) {
		
		// request server
		UserLoginVo vo = app.getUserLoginVo();
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (null != vo) {
			params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			params.add(new BasicNameValuePair("h5_role", vo.getRole()));
			params.add(new BasicNameValuePair("h5_key", vo.getKey()));
		}
		
		requestHandler.setContext(this);
		requestHandler.setShow(true);
		RequestCommand.getInstance().requestCartQty(context, requestHandler, productId, "-1", params);
	}

	class OnlineSwipeListener extends BaseSwipeListViewListener {

		@Override
		public void onOpened(int position, boolean toRight) {

			super.onOpened(position, toRight);
			
			List<CartProduct> cartList = CartManager.getInstance()
					.getCartProducts();
			
			// The size and null checks skip callbacks for rows whose cart line is gone or missing.
			if (cartList.size() > 
				position) {

				if (null != cartList.get(position)) {
					
					cartList.get(position)
					.setEdit(true);
				}
				
			}
		}

		@Override
		public void onClosed(int position, boolean fromRight) {

			super.onClosed(position, fromRight);

			List<CartProduct> cartList = CartManager.getInstance()
					.getCartProducts();
			
			if (cartList.size() > 
				position) {

				if (null != cartList.get(position)) {
					
					cartList.get(position)
					.setEdit(false);
				}
				
			}
		}

	}
    
}
