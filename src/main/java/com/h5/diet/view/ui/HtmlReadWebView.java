/*
 * WebView whose constructor sets file access, a wide viewport with overview zoom-out, default
 * caching, overlay scrollbars, JavaScript and network image loading, and then requests focus.
 */
package com.h5.diet.view.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

@SuppressLint("NewApi")
/**
 * 网页阅读器
 */
public class HtmlReadWebView extends WebView {

	public HtmlReadWebView(Context context) {
		super(context);
		WebSettings webSettings = getSettings();  
        //允许访问文件  
        webSettings.setAllowFileAccess(true);   
        
        //把图片调整到适合webview的大小  
        webSettings.setUseWideViewPort(true);  
        //缩放至屏幕的大小  
        webSettings.setLoadWithOverviewMode(true);  
        requestFocus();  
        //滚动条风格，滚动条覆盖在网页内容上  
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);  
        //缓存  
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setJavaScriptEnabled(true);
        
		//图片自动加载
		webSettings.setBlockNetworkImage(false);
	}
	
}
