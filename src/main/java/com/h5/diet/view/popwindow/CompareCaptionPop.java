/*
 * Shows a full-screen window over a translucent dark background whose only content is a WebView,
 * built in code, that loads ServerUrls.explainUrl with JavaScript enabled. Touches on the
 * surrounding layout go to a listener that receives both this window and the WebView.
 */
package com.h5.diet.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.h5.diet.R;
import com.h5.diet.common.ServerUrls;

/**
 * 对比说明弹出框
 *
 */
public class CompareCaptionPop extends PopupWindow {

	public CompareCaptionPop(Context mContext) {
		super(mContext);
		
		RelativeLayout mRelativeLayout = new RelativeLayout(mContext);
		mRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		// Sizes the WebView to its content and centres it both ways inside the full-screen layout.
		RelativeLayout.LayoutParams webViewLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		webViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		webViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// Margins are in pixels, 80 on top and 80 on the right, which moves the centred WebView
		// off the exact centre.
		webViewLayoutParams.setMargins(0, 80, 80, 0);
		WebView mWebView = new WebView(mContext);
		mRelativeLayout.addView(mWebView,webViewLayoutParams);
		// Set before loadUrl so that the settings apply when the page loads.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.loadUrl(ServerUrls.explainUrl);
		// 设置弹出窗体的View
		this.setContentView(mRelativeLayout);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.FILL_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mRelativeLayout添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mRelativeLayout.setOnTouchListener(new CompareCaptionTouchListener(this,mWebView));
	}
}
