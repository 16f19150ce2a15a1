/*
 * Shows one product's detail page. A web view is built in code, set not to use its cache, and
 * pointed at the product-detail URL with the goods id from the intent. The title falls back to a
 * fixed text when titleText is empty. Entering and leaving the screen are recorded under "goods".
 * onDestroy removes the web view from its container.
 */
package com.h5.diet.activity.market;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.ServerUrls;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.ui.HtmlReadWebView;

public class GoodsDetailActivity extends BaseActivity {
	

	HtmlReadWebView webView;
	
	private String goodsId;
	private String titleText;
	HttpHandler httpHandler = new GoodsDetailResponseHandler(this,this);

	private FrameLayout container;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_detail);
		
		if (getIntent() != null) {
			// The "id" extra is trimmed, or replaced with an empty value when missing, before it
			// is put into the URL.
			goodsId = StringUtil.trimOrEmpty(getIntent().getStringExtra("id"));
		}
		initViews();
	}
	
	private void requestDetail() {
		// Turns on the handler's show flag, then asks for the same goods id through
		// RequestCommand.
		httpHandler.setShow(true);
		RequestCommand.getInstance().requestProductDetail(EnjoyApplication.getInstance().getApplicationContext(), httpHandler, goodsId, null);
	}
	
	private void initViews() {
		showTitle(true);
		// titleText is not assigned anywhere in this class, so this check always falls back to the
		// fixed title.
		if (StringUtils.isEmpty(titleText)) {
			titleText="商品详细";
		}
		setTitleName(titleText);
		showReturnButton(true);

		container = (FrameLayout) findViewById(R.id.goods_detail_content_fl);
		// The web view is created here rather than inflated, and it is added to the container so
		// onDestroy can detach it with removeAllViews.
		webView = new HtmlReadWebView(this);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		container.addView(webView);
		
		// Example: with goodsId "123" the page loaded is ecProductDetailUrl followed by "?id=123".
		// An empty id gives "?id=".
		webView.loadUrl(ServerUrls.ecProductDetailUrl+"?id="+ goodsId);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Records the value 0 on resume and 1 on pause under "goods".
		recordEnterOrExit("goods", 0);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		recordEnterOrExit("goods", 1);
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The container is null only if initViews never ran, so this check keeps onDestroy from
		// failing in that case.
		if (container!=null) {
			container.removeAllViews();
		}
	}
	
}
