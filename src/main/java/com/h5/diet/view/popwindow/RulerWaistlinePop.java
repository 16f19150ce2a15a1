/*
 * Bottom popup for a waist measurement, reusing the HiplineWheel ruler with a range of 30 to 200
 * and a label showing its reading. It opens at the caller's value when positive, or at 73
 * otherwise. This window is the wheel's value-change listener and copies waistlineView.getValue()
 * into waistlineValue and the label on each change. The caller's listener is attached to the
 * submit button and can read getWaistLineValue. The close button and outside touches use listeners
 * built with this window.
 */
package com.h5.diet.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.view.ruler.HiplineWheel;

public class RulerWaistlinePop extends PopupWindow implements
		HiplineWheel.OnValueChangeListener {

	View mMenuView;
	private String waistlineValue;
	private TextView valueTextView;
	private HiplineWheel waistlineView;
	/**
	 * Lower and upper bounds passed to setInitValue.
	 */
	private int startValue = 30;
	private int maxValue = 200;
	/**
	 * Starting value kept when the caller passes 0 or a negative number.
	 */
	private int currentWaistlineValue = 73;
	private Button submitBtn;
	private Button closeBtn;

	public RulerWaistlinePop(Context context, View.OnClickListener listener,
			int currentValue) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwindow_ruler_waistline_dialog,
				null);
		// For example, 0 keeps 73 and 80 uses 80.
		if (currentValue > 0) {
			currentWaistlineValue = currentValue;
		}
		waistlineView = (HiplineWheel) mMenuView
				.findViewById(R.id.ruler_waistline_wheel);
		valueTextView = (TextView) mMenuView
				.findViewById(R.id.waistline_mearsure_value);
		// The range is set before the position, then the label shows the same starting number.
		waistlineView.setInitValue(startValue, maxValue);
		waistlineView.setmValue(currentWaistlineValue);
		waistlineView.setValueChangeListener(this);
		valueTextView.setText(String.valueOf(currentWaistlineValue));
		// Taken from the positioned wheel, so getWaistLineValue has a value before any scroll.
		waistlineValue = String.valueOf(waistlineView.getValue());
		submitBtn = (Button) mMenuView.findViewById(R.id.add_waistline_btn);
		closeBtn = (Button) mMenuView
				.findViewById(R.id.add_waistline_close_btn);
		closeBtn.setOnClickListener(new RulerWaistlineDismissListener(this));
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
		mMenuView.setOnTouchListener(new RulerWaistlineTouchListener(this));

	}

	public String getWaistLineValue() {
		return waistlineValue;
	}

	@Override
	public void onValueChange(float value) {
		// Ignores the value argument and reads the wheel directly.
		waistlineValue = String.valueOf(waistlineView.getValue());
		valueTextView.setText(waistlineValue);
	}

}
