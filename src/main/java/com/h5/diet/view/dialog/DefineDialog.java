/*
 * Builds a general non-cancelable dialog with a title, a message or custom content area, and up to
 * three buttons, sized to the screen width. The constructor inflates the layout and adds it at a
 * computed width, caching the screen size in Constant the first time. Setters then fill in the
 * title, the message or view, and the buttons before show. Each button has a plain
 * View.OnClickListener setter and an OnButtonClickListener setter; that callback is declared to
 * take the dialog and the clicked view.
 */
package com.h5.diet.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.common.Constant;

public class DefineDialog extends Dialog {
	private TextView titleTxt;
	private TextView dialogMessageTxt;
	private LinearLayout contentLayout;
	private Button positiveBtn;
	private Button middleBtn;
	private Button negativeBtn;
	private LinearLayout butnLayout;

	private Context context;

	public DefineDialog(Context context) {
		super(context, R.style.myDialogTheme);
		// The back key cannot close it, so a button listener has to dismiss it.
		this.setCancelable(false);
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater inflater_dialog = LayoutInflater.from(context);
		View dialogView_login = inflater_dialog.inflate(
				R.layout.default_dialog, null);

		titleTxt = (TextView) dialogView_login.findViewById(R.id.dialog_title);
		dialogMessageTxt = (TextView) dialogView_login
				.findViewById(R.id.dialog_message);
		contentLayout = (LinearLayout) dialogView_login
				.findViewById(R.id.dialog_content_main);
		positiveBtn = (Button) dialogView_login
				.findViewById(R.id.dialog_positive_button);
		middleBtn = (Button) dialogView_login
				.findViewById(R.id.dialog_middle_button);
		negativeBtn = (Button) dialogView_login
				.findViewById(R.id.dialog_negative_button);

		// 布局
		butnLayout = (LinearLayout) dialogView_login
				.findViewById(R.id.button_layout);

		// Runs on first use only: the screen size is measured once and cached in Constant for
		// every later dialog, and this step needs the context to be an Activity.
		if (Constant.screenWidth <= 0) {
			DisplayMetrics metric = new DisplayMetrics();
			((Activity) this.context).getWindowManager().getDefaultDisplay()
					.getMetrics(metric);
			Constant.screenWidth = metric.widthPixels;
			Constant.screenHeight = metric.heightPixels;
		}

		int LayoutParamswidth = Constant.screenWidth;
		// Example: a 480 px screen gives 450 and 1080 gives 980, while 300 gives 200, because
		// widths under 320 also take the larger margin.
		if (Constant.screenWidth < 720 && Constant.screenWidth >=320)
			LayoutParamswidth = Constant.screenWidth - 30;
		else
			LayoutParamswidth = Constant.screenWidth - 100;

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParamswidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A screen of 100 px or less yields a zero or negative width, so the view falls back to
		// filling its parent.
		if (layoutParams.width <= 0) {
			layoutParams.width = LinearLayout.LayoutParams.FILL_PARENT;
		}
		addContentView(dialogView_login, layoutParams);
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 */
	public void setTopTitle(String title) {
		// The title view is only made visible here, so without a title call it keeps whatever
		// visibility the layout gives it.
		titleTxt.setVisibility(View.VISIBLE);
		titleTxt.setText(title);
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 */
	public void setTopTitle(String title, Drawable drawable) {
		titleTxt.setVisibility(View.VISIBLE);
		titleTxt.setText(title);
		// A null drawable leaves any drawables already on the title unchanged; a non-null one goes
		// on the left.
		if (drawable != null) {
			titleTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
					null, null);
		}
	}

	/**
	 * 设置弹窗的内容
	 * 
	 * @param view
	 *            内容视图
	 */
	public void setView(View view, android.widget.LinearLayout.LayoutParams params) {
		// Clears the content area first, so a second call replaces the earlier content rather than
		// adding to it.
		contentLayout.removeAllViews();
		contentLayout.addView(view, params);
	}
	
	/**
	 * 设置弹窗的内容
	 * 
	 * @param view
	 *            内容视图
	 */
	public void setView(View view) {
		contentLayout.removeAllViews();
		// The width is always screen width minus 100, e.g. 380 on a 480 px screen, even where the
		// dialog itself uses the narrower 30 px margin.
		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(Constant.screenWidth-100, LinearLayout.LayoutParams.WRAP_CONTENT);
		contentLayout.addView(view,params);
	}

	/**
	 * 设置左边按钮
	 * 
	 * @param btnText
	 *            左边显示的文字
	 * @param listener
	 *            点击事件
	 */
	public void setPositiveButton(String btnText,
			final View.OnClickListener listener) {
		// Both the button row and the button are shown, so the first positive or negative button
		// set makes the row appear.
		butnLayout.setVisibility(View.VISIBLE);
		positiveBtn.setVisibility(View.VISIBLE);
		positiveBtn.setText(btnText);
		positiveBtn.setOnClickListener(listener);
	}

	/**
	 * 设置中间按钮
	 * 
	 * @param btnText
	 *            中间显示的文字
	 * @param listener
	 *            点击事件
	 */
	public void setMiddleButton(String btnText, View.OnClickListener listener) {
		// Unlike the positive and negative setters, this leaves the button row's visibility
		// unchanged.
		middleBtn.setVisibility(View.VISIBLE);
		middleBtn.setText(btnText);
		middleBtn.setOnClickListener(listener);
	}

	/**
	 * 设置右边按钮
	 * 
	 * @param btnText
	 *            右边显示的文字
	 * @param listener
	 *            点击事件
	 */
	public void setNegativeButton(String btnText,
			final View.OnClickListener listener) {
		butnLayout.setVisibility(View.VISIBLE);
		negativeBtn.setVisibility(View.VISIBLE);
		negativeBtn.setText(btnText);
		negativeBtn.setOnClickListener(listener);
	}

	public void setMessage(String message) {
		contentLayout.setVisibility(View.VISIBLE);
		dialogMessageTxt.setText(message);
		// 内容较短时水平居中
		if (!TextUtils.isEmpty(message)) {
			if (message.length() < 15) {
				setMessageGrivity(Gravity.CENTER_HORIZONTAL);
			}
		}
	}

	/**
	 * Takes a string resource id; this form applies no centring.
	 */
	public void setMessage(int messageId) {
		contentLayout.setVisibility(View.VISIBLE);
		dialogMessageTxt.setText(messageId);
	}

	public void setMessageGrivity(int grivity) {
		dialogMessageTxt.setGravity(grivity);
	}

	/**
	 * 按钮点击回调
	 */
	public interface OnButtonClickListener {
		/**
		 * Receives the dialog the button belongs to, along with the clicked view.
		 */
		public void onClick(DefineDialog dialog, View view);
	}

	public void setMiddleButton(String btnText,
			final OnButtonClickListener listener) {
		// Follows the same row-visibility rule as the plain middle setter: the button row is not
		// made visible.
		middleBtn.setVisibility(View.VISIBLE);
		middleBtn.setText(btnText);
		middleBtn.setOnClickListener(new MiddleButtonClickListener(this, listener));
	}

	/**
	 * 显示提交按钮
	 * 
	 * @param btnText
	 *            按钮文字
	 * @param listener
	 */
	public void setPositiveButton(String btnText,
			final OnButtonClickListener listener) {
		butnLayout.setVisibility(View.VISIBLE);
		positiveBtn.setVisibility(View.VISIBLE);
		positiveBtn.setText(btnText);
	
		// The wrapper is built from this dialog together with the callback.
		positiveBtn.setOnClickListener(new PositiveButtonClickListener(this, listener));
		
	}

	/**
	 * 显示按钮 取消
	 * 
	 * @param btnText
	 * @param listener
	 */
	public void setNegativeButton(String btnText,
			final OnButtonClickListener listener) {
		butnLayout.setVisibility(View.VISIBLE);
		negativeBtn.setVisibility(View.VISIBLE);
		negativeBtn.setText(btnText);
		negativeBtn.setOnClickListener(new NegativeButtonClickListener(this, listener));
	}




}
