/*
 * Popup with WeChat, Sina Weibo and cancel buttons; the setters fill the share fields before it is
 * shown. Choosing a platform builds one plain-text ACTION_SEND intent and opens the system chooser
 * titled for that platform, so the user picks the target app. Cancel only dismisses.
 */
package com.h5.diet.view.popwindow.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.h5.diet.R;

/**
 * 分享面板 (底部弹出): 0 微信, 1 新浪微博
 */
public class CustomShareBoard extends PopupWindow {

	private final Activity mActivity;
	private String mShareTitle;
	private String mShareContent;
	private String mShareAllContent;
	private String mShareImageUrl;
	private String mShareUrl;

	public CustomShareBoard(Activity activity) {
		super(activity);
		this.mActivity = activity;
		View rootView = LayoutInflater.from(activity).inflate(R.layout.custom_share_board, null);
		// 0 and 1 are the platform codes performClick accepts; -1 marks cancel.
		rootView.findViewById(R.id.share_weixin_btn).setOnClickListener(new ShareBoardClickListener(this, 0));
		rootView.findViewById(R.id.share_sina_btn).setOnClickListener(new ShareBoardClickListener(this, 1));
		rootView.findViewById(R.id.share_cancel_btn).setOnClickListener(new ShareBoardClickListener(this, -1));
		setContentView(rootView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xB0000000));
		setAnimationStyle(R.style.AnimBottom);
	}

	/**
	 * 分享到某平台: 0 微信, 1 新浪微博
	 */
	public void performClick(int platform) {
		// Any other code, -1 included, returns without sharing or dismissing.
		if (platform != 0 && platform != 1) {
			return;
		}
		// Parts are joined with single spaces and null or empty parts are skipped. For example,
		// title "A", empty full content, content "B" and a null URL give the text "A B".
		StringBuilder text = new StringBuilder();
		append(text, mShareTitle);
		// Full content wins when it is non-empty; otherwise the short content is used.
		append(text, mShareAllContent != null && mShareAllContent.length() > 0 ? mShareAllContent : mShareContent);
		append(text, mShareUrl);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, mShareTitle);
		intent.putExtra(Intent.EXTRA_TEXT, text.toString());
		mActivity.startActivity(Intent.createChooser(intent, platform == 0 ? "分享到微信" : "分享到新浪微博"));
		// Dismisses only when showing, since performClick may be called directly.
		if (isShowing()) {
			dismiss();
		}
	}

	private static void append(StringBuilder text, String part) {
		// A space goes in only between two non-empty parts, so the text never starts with one.
		if (part != null && part.length() > 0) {
			if (text.length() > 0) {
				text.append(' ');
			}
			text.append(part);
		}
	}

	public void setmShareTitle(String mShareTitle) {
		this.mShareTitle = mShareTitle;
	}

	public void setmShareContent(String mShareContent) {
		this.mShareContent = mShareContent;
	}

	public void setmShareAllContent(String mShareAllContent) {
		this.mShareAllContent = mShareAllContent;
	}

	public void setmShareImageUrl(String mShareImageUrl) {
		this.mShareImageUrl = mShareImageUrl;
	}

	public void setmShareUrl(String mShareUrl) {
		this.mShareUrl = mShareUrl;
	}
}
