/*
 * Full-screen pop-up for picking a body weight in kilograms on a cyclic numeric wheel from 0 to
 * 150. The wheel starts on 40 and weightValue is seeded to match; a WeighSelectWheelScrollListener
 * is given this window and the wheel, and callers read the choice through getWeightValue. The
 * cancel button reports to the caller's listener, and a WeighSelectTouchListener is set on the
 * root view.
 */
package com.h5.diet.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.h5.diet.R;
import com.h5.diet.view.wheel.NumericWheelAdapter;
import com.h5.diet.view.wheel.WheelView;

/**
 * 体重选择
 */
public class WeighSelectPopWindow extends PopupWindow {

	
	private Button btn_cancel;

	View mMenuView;

	public int getWeightValue() {
		return weightValue;
	}

	public void setWeightValue(int weightValue) {
		this.weightValue = weightValue;
	}

	/**
	 * Holds the chosen weight in kg; it is package-private so listeners in this package can set it
	 * as well as the setter.
	 */
	int weightValue;
	@SuppressWarnings("deprecation")
	public WeighSelectPopWindow(Context context, View.OnClickListener listener) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwindow_weigh_select_layout, null);
		btn_cancel= (Button) mMenuView.findViewById(R.id.weigh_select_pop_cancel_btn);
		btn_cancel.setOnClickListener(listener);

		WheelView s3 = (WheelView) mMenuView.findViewById(R.id.weigh_pick);
		// The adapter covers 0 through 150 inclusive, 151 items.
		s3.setAdapter(new NumericWheelAdapter(0, 150));
		// Item 40 of a range starting at 0 shows 40, so weightValue = 40 matches the wheel until
		// the first scroll changes it.
		s3.setCurrentItem(40);// 设置初始值
		weightValue = 40;
		// Cyclic scrolling lets the wheel wrap from 150 to 0 and back.
		s3.setCyclic(true);// 可循环滚动
		s3.setLabel("kg");// 添加文字
		s3.addScrollingListener(new WeighSelectWheelScrollListener(this, s3));
		
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		// Black at alpha 0xb0 dims whatever lies behind the full-screen window.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		mMenuView.setOnTouchListener(new WeighSelectTouchListener(this));
	}


}
