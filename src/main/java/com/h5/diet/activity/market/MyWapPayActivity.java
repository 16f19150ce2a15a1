/*
 * Opens a payment page in a WebView and keeps navigation inside that view. The page address comes
 * from the OrderFormActivity.EXTRA_PAY_INFO extra and the title from the "type" extra. Back steps
 * through the page history before leaving the screen, and a load error shows a toast.
 */
package com.h5.diet.activity.market;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.view.dialog.CircleProgressDialog;

public class MyWapPayActivity extends BaseActivity {
	private WebView webView;

	protected CircleProgressDialog progressDialog;

	private String url;

	private ProgressDialog loadingDialog;

	/**
	 * 1 and 2 each select a title; any other value, including -1 when the extra is missing, leaves
	 * the title unset.
	 */
	private int payType = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_wappay_layout);
		this.url = getIntent().getStringExtra(OrderFormActivity.EXTRA_PAY_INFO);
		payType = getIntent().getIntExtra("type", -1);
		// initViews must run first so webView is found before configureWebView uses it.
		initViews();
		configureWebView();
	}

	private void initViews() {
		showTitle(true);
		showReturnButton(true);
		if (this.payType == 1) {
			setTitleName("支付宝");
		} else if (this.payType == 2) {
			setTitleName("财付通");
		}
		webView = (WebView) findViewById(R.id.wap_pay_webview);
	}

	private void configureWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		// The page load starts before the WebViewClient and the layout settings below are applied.
		loadUrl(url);
		webView.setWebViewClient(new WapPayWebViewClient());
		WebSettings settings = webView.getSettings();
		settings.setUseWideViewPort(true);
		LinearLayout.LayoutParams linearlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(linearlayout);
		// Opens the page at 25 percent zoom.
		webView.setInitialScale(25);
	}

	public void loadUrl(String url) {
		// Guards against a call made before initViews has found the WebView.
		if (webView != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back navigates inside the web page history first.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private class WapPayWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Each followed link is loaded into this same WebView before the default handling
			// runs.
			view.loadUrl(url);
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			Toast.makeText(MyWapPayActivity.this, "加载失败", 1000).show();
		}

	}
}
