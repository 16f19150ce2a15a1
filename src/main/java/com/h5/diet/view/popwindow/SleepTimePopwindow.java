/*
 * Shows a full-screen bottom popup with two hour/minute wheel pairs, each hour wheel running 1–24
 * and each minute wheel 1–60, opened at positions the caller passes in. It converts those 1-based
 * positions to wheel indices, using preset defaults where a position is 0, then reads each wheel's
 * value into a string field. Only the submit button calls the caller's listener, and the getters
 * expose the four strings. A shared scroll listener receives this window and all four wheels.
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
 * 睡眠时间选择窗
 * 
 */
public class SleepTimePopwindow extends PopupWindow {

	View mMenuView;

	private Button subBtn;

	/**
	 * Zero-based wheel indices; the value shown is index + 1.
	 */
	private int hourCurrentPos;
	private int minCurrentPos;
	private int hourtCurrentPos;
	private int mintCurrentPos;

	String hourValue;
	String minValue;
	String hourtValue;
	String mintValue;

	public SleepTimePopwindow(Context context, View.OnClickListener itemsOnClick,
			int hourPos, int minPos, int hourtPos, int mintPos) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.sleep_time_pop_layout, null);
		subBtn = (Button) mMenuView.findViewById(R.id.submit_value_btn);
		subBtn.setOnClickListener(itemsOnClick);

		// 0 means "no saved value". The defaults 20, 29, 5 and 29 open at 21, 30, 6 and 30.
		// Otherwise the position is treated as the displayed number: hourPos 22 gives index 21,
		// which shows 22.
		if (hourPos == 0) {
			hourCurrentPos = 20;
		} else {
			hourCurrentPos = hourPos - 1;
		}

		if(minPos == 0) {
			minCurrentPos = 29;
		} else {
			minCurrentPos = minPos - 1;
		}

		if(hourtPos == 0) {
			hourtCurrentPos = 5;
		} else {
			hourtCurrentPos = hourtPos - 1;
		}

		if(mintPos == 0) {
			mintCurrentPos = 29;
		} else {
			mintCurrentPos = mintPos - 1;
		}

		WheelView hour_wheel = (WheelView) mMenuView
				.findViewById(R.id.sleep_hour_wheel);
		// The hours run 1–24 rather than 0–23, so index i shows i + 1.
		hour_wheel.setAdapter(new NumericWheelAdapter(1, 24, "%02d"));
		hour_wheel.setLabel("点");
		hour_wheel.setCurrentItem(hourCurrentPos);
		hour_wheel.setVisibleItems(5);
		hour_wheel.setCyclic(true);

		WheelView min_wheel = (WheelView) mMenuView
				.findViewById(R.id.sleep_min_wheel);
		// The minutes likewise run 1–60, not 0–59.
		min_wheel.setAdapter(new NumericWheelAdapter(1, 60, "%02d"));
		min_wheel.setCurrentItem(minCurrentPos);
		min_wheel.setVisibleItems(5);
		min_wheel.setLabel("分");
		min_wheel.setCyclic(true);
		WheelView hourt_wheel = (WheelView) mMenuView
				.findViewById(R.id.sleep_hour_two_wheel);
		hourt_wheel.setAdapter(new NumericWheelAdapter(1, 24, "%02d"));
		hourt_wheel.setCurrentItem(hourtCurrentPos);
		hourt_wheel.setVisibleItems(5);
		hourt_wheel.setLabel("点");
		hourt_wheel.setCyclic(true);
		WheelView mint_wheel = (WheelView) mMenuView
				.findViewById(R.id.sleep_min_two_wheel);
		mint_wheel.setAdapter(new NumericWheelAdapter(1, 60, "%02d"));
		mint_wheel.setCurrentItem(mintCurrentPos);
		mint_wheel.setVisibleItems(5);
		mint_wheel.setLabel("分");
		mint_wheel.setCyclic(true);

		// Unpadded strings such as "21" and "6", built from index + 1 while the constructor runs;
		// the getters return these fields.
		hourValue = (hour_wheel.getCurrentItem() + 1) + "";
		minValue = (min_wheel.getCurrentItem() + 1) + "";
		hourtValue = (hourt_wheel.getCurrentItem() + 1) + "";
		mintValue = (mint_wheel.getCurrentItem() + 1) + "";

		SleepTimeWheelScrollListener scrollListener = new SleepTimeWheelScrollListener(this,
				hour_wheel, min_wheel,hourt_wheel,mint_wheel);
		hour_wheel.addScrollingListener(scrollListener);
		hourt_wheel.addScrollingListener(scrollListener);
		min_wheel.addScrollingListener(scrollListener);
		mint_wheel.addScrollingListener(scrollListener);

		// Full-screen and transparent, so the layout itself decides what is visible.
		this.setContentView(mMenuView);

		this.setWidth(LayoutParams.FILL_PARENT);

		this.setHeight(LayoutParams.FILL_PARENT);

		this.setFocusable(true);

		this.setAnimationStyle(R.style.AnimBottom);

		ColorDrawable dw = new ColorDrawable(0x00000000);

		this.setBackgroundDrawable(dw);

		// Touches on the root view go to a listener built with this window.
		mMenuView.setOnTouchListener(new SleepTimeTouchListener(this));
	}

	public String getHourValue() {
		return hourValue;
	}

	public String getMinValue() {
		return minValue;
	}

	public String getHourtValue() {
		return hourtValue;
	}

	public String getMintValue() {
		return mintValue;
	}
}
