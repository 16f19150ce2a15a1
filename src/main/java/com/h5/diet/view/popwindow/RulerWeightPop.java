/*
 * Bottom popup with a WeightWheel ruler and a label showing its reading. The weight text, "130" by
 * default, is parsed as a double and turned into a wheel position in tenths above 40. This window
 * is the wheel's value-change listener and copies weightView.getValue() into weightValue and the
 * label on every change. The caller's listener is attached to the submit button and can read
 * getWeightValue. The close button and outside touches use listeners built with this window.
 */
package com.h5.diet.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.view.ruler.WeightWheel;

public class RulerWeightPop extends PopupWindow implements
		WeightWheel.OnValueChangeListener {

	View mMenuView;
	private WeightWheel weightView;
	private TextView valueTextView;
	private String weightValue;
	private Button submitBtn;
	private Button closeBtn;
	/**
	 * Starting weight text. A non-empty argument replaces it, and it must parse as a double.
	 */
	private String weight = "130";
	/**
	 * Wheel position derived from weight, in tenths above 40.
	 */
	private int iweight;

	public RulerWeightPop(Context context, View.OnClickListener listener,
			String weightStr) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwindow_ruler_weight_dialog,
				null);
		if (!TextUtils.isEmpty(weightStr)) {
			this.weight = weightStr;
		}
		// For example, "130" gives (130 - 40) * 10 = 900, and "65.5" gives 255. The cast truncates
		// any further fraction, and non-numeric text makes Double.parseDouble throw
		// NumberFormatException.
		iweight = (int) ((Double.parseDouble(this.weight) - 40) * 10);
		weightView = (WeightWheel) mMenuView.findViewById(R.id.ruler_weight_wheel);
		valueTextView = (TextView) mMenuView
				.findViewById(R.id.mearsure_value);
		weightView.setmValue(iweight);
		weightView.setValueChangeListener(this);
		// The label shows the passed text unchanged until the first change event replaces it with
		// the wheel's reading.
		valueTextView.setText(this.weight);
		// Read once the wheel is positioned, so getWeightValue works before any scroll.
		weightValue = String.valueOf(weightView.getValue());
		submitBtn = (Button) mMenuView.findViewById(R.id.add_weight_btn);
		closeBtn = (Button) mMenuView.findViewById(R.id.add_weight_close_btn);
		closeBtn.setOnClickListener(new RulerWeightDismissListener(this));
		submitBtn.setOnClickListener(listener);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new RulerWeightTouchListener(this));

	}

	/**
	 * Converts dp to pixels with the display metrics and truncates. For example, 10 dp at density
	 * 1.5 gives 15.
	 */
	public static int dip2pixel(Context context, float dip) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dip, context.getResources().getDisplayMetrics());
	}

	public String getWeightValue() {
		return weightValue;
	}

	@Override
	public void onValueChange(float value) {
		// Ignores the value argument and reads the wheel directly.
		weightValue = String.valueOf(weightView.getValue());
		valueTextView.setText(weightValue);

	}

}
