/*
 * Builds a wrap-content pop-up offering three sort choices, day, week and month, that all report
 * to the one click listener passed in. The window is focusable, animated with AnimBottom and drawn
 * over a translucent dark background, and a SortTouchListener built from this window is set on the
 * root view.
 */
package com.h5.diet.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.h5.diet.R;

/**
 * 排序方式选择界面
 */
public class SortPopWindow extends PopupWindow {

	private TextView pop_sort_day_tv;
	private TextView pop_sort_week_tv;
	private TextView pop_sort_month_tv;

	View mMenuView;

	@SuppressWarnings("deprecation")
	public SortPopWindow(Context context, View.OnClickListener listener) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwindow_sort_layout, null);
		pop_sort_day_tv= (TextView) mMenuView.findViewById(R.id.pop_sort_day_tv);
		pop_sort_week_tv= (TextView) mMenuView.findViewById(R.id.pop_sort_week_tv);
		pop_sort_month_tv= (TextView) mMenuView.findViewById(R.id.pop_sort_month_tv);
		// One shared listener for all three options means the caller tells them apart by the
		// clicked view.
		pop_sort_day_tv.setOnClickListener(listener);
		pop_sort_week_tv.setOnClickListener(listener);
		pop_sort_month_tv.setOnClickListener(listener);
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.WRAP_CONTENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		// 0xb0000000 is black at alpha 0xb0, that is 176 of 255, so content behind the pop-up
		// shows through dimmed.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		// The touch listener is attached last, after the content view and window settings are in
		// place.
		mMenuView.setOnTouchListener(new SortTouchListener(this));
	}

}
