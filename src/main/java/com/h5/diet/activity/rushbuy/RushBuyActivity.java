/*
 * Shows one limited-time sale item and leads to order confirmation. The item id comes from the id
 * extra and is sent with the login fields in requestRushBuy. RushBuyHandler stores the result in
 * rushBuyInfo and calls showProduct. A rush_buy_detail_refresh event repeats the request through
 * RushBuyRefreshListener. The buy button passes the same id on to ConfirmingOrderActivity.
 */
package com.h5.diet.activity.rushbuy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.Product;
import com.h5.diet.model.info.RushBuyInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 限时抢购详情
 */
public class RushBuyActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	private EnjoyApplication app;
	String id;
	RushBuyInfo rushBuyInfo;
	private ImageView productImage;
	private TextView nameText, priceText, contentText;
	private Button buyButton;
	/**
	 * Made as a field, so the handler exists before onCreate. requestRushBuy points its context
	 * back at this activity on each call.
	 */
	HttpHandler handler = new RushBuyHandler(this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_rush_buy);
		context = getApplicationContext();
		app = (EnjoyApplication) getApplication();
		if (getIntent() != null) {
			id = getIntent().getStringExtra("id");
		}
		initViews();
		requestRushBuy();
		mEventManager.registerListener("rush_buy_detail_refresh", new RushBuyRefreshListener(this));
	}

	private void initViews() {
		showTitle(true);
		showReturnButton(true);
		setTitleName("限时抢购");
		productImage = (ImageView) findViewById(R.id.rush_buy_iv);
		nameText = (TextView) findViewById(R.id.rush_buy_name);
		priceText = (TextView) findViewById(R.id.rush_buy_price);
		contentText = (TextView) findViewById(R.id.rush_buy_content);
		buyButton = (Button) findViewById(R.id.rush_buy_btn);
		buyButton.setOnClickListener(this);
	}

	/**
	 * Can be called from RushBuyRefreshListener in the same package. With no logged-in user, the
	 * login fields are left out and only the id goes with the request.
	 */
	final void requestRushBuy() {
		UserLoginVo loginVo = app.getUserLoginVo();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (loginVo != null) {
			params.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
		}
		handler.setContext(this);
		RequestCommand.getInstance().requestRushBuy(context, handler, params, id);
	}

	final void showProduct() {
		// Does nothing until a result that has a product has been stored.
		if (rushBuyInfo != null && rushBuyInfo.getProduct() != null) {
			Product product = rushBuyInfo.getProduct();
			AsynImageLoader.getInsatnce(context).showImageAsyn(productImage,
					StringUtil.trimOrEmpty(product.getPicUrl()), R.drawable.default_image);
			nameText.setText(product.getName());
			// The price is shown as the text it arrives in, with no currency prefix and no
			// rounding.
			priceText.setText(product.getPrice());
			contentText.setText(product.getContent());
		}
	}

	@Override
	public void onClick(View v) {
		// 立即抢购
		Intent intent = new Intent();
		intent.setClass(this, ConfirmingOrderActivity.class);
		intent.putExtra("id", id);
		startActivity(intent);
	}
}
