/*
 * Full-screen translucent popup holding a cyclic numeric wheel from 0 to 210, labelled cm, that
 * starts at 160. highValue holds the chosen number. The constructor sets it to match the wheel's
 * starting item, and setHighValue overwrites it. The wheel's scroll listener receives both this
 * window and the wheel, and the caller's listener is attached only to the cancel button.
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

public class HighSelectPopWindow extends PopupWindow {

	View mMenuView;
	private Button btn_cancel;
	/**
	 * Chosen height in cm. It stays 160 until setHighValue is called.
	 */
	int highValue;

	public int getHighValue() {
		return highValue;
	}

	public void setHighValue(int highValue) {
		this.highValue = highValue;
	}

	public HighSelectPopWindow(Context context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwindow_high_select_layout,
				null);
		btn_cancel = (Button) mMenuView
				.findViewById(R.id.high_select_pop_cancel_btn);
		WheelView heightWheel = (WheelView) mMenuView.findViewById(R.id.high_pick);
		heightWheel.setAdapter(new NumericWheelAdapter(0, 210));
		heightWheel.setCurrentItem(160);
		// Set by hand to the starting item because no scroll event has reported a value yet.
		this.highValue = 160;
		heightWheel.setCyclic(true);
		heightWheel.setLabel("cm");
		// 设置按钮监听
		btn_cancel.setOnClickListener(itemsOnClick);
		HighSelectWheelScrollListener  mWheelListener=new HighSelectWheelScrollListener(this,heightWheel);
		heightWheel.addScrollingListener(mWheelListener);

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new HighSelectTouchListener(this));

	}

	
}
