/*
 * Shows the bracelet help page: it builds an HtmlReadWebView, clears its cache and history, adds
 * it to the layout and loads ServerUrls.braceletHelpUrl.
 */
package com.h5.diet.activity.bracelet;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.ServerUrls;
import com.h5.diet.view.ui.HtmlReadWebView;

public class BraceletHelpActivity extends BaseActivity {

	private HtmlReadWebView htmlReadWebView;
	private LinearLayout mLinearLayout;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bracelet_help_layout);
		EnjoyApplication.getInstance().addActivity(this);
		recordEnterOrExit("eatWhat", 0);
		init();
	}
	
	/**
	 * 组件初始化
	 */
	private void init(){
		showTitle(true);
		setTitleName("帮助说明");
		showReturnButton(true);
		
		mLinearLayout=(LinearLayout) findViewById(R.id.bracelet_help_main);
		htmlReadWebView = new HtmlReadWebView(this);
		// Clearing the WebView cache, disk files included, makes the page load from the server
		// again rather than from a stored copy.
		htmlReadWebView.clearCache(true);
		htmlReadWebView.clearHistory();
		mLinearLayout.addView(htmlReadWebView);
		// The view is added to the layout before its URL is loaded.
		htmlReadWebView.loadUrl(ServerUrls.braceletHelpUrl);
	
	}
	
}
