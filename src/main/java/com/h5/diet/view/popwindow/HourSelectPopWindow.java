/*
 * Bottom popup with a cyclic wheel of the names in CommonUtil.SHICHEN_NAMES. The caller's listener
 * is attached to the submit button, and a close listener built with this window is attached to the
 * other button. currentValue starts as the name at hourCurrentPos and is read back through
 * getCurrentValue. The scroll listener receives this window and the wheel. The popup uses a fully
 * transparent background.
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
import com.h5.diet.util.CommonUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.view.wheel.ArrayWheelAdapter;
import com.h5.diet.view.wheel.WheelView;

public class HourSelectPopWindow extends PopupWindow{

	View mMenuView;
	/**
	 * Never assigned here, so it keeps its default of 0 and the wheel opens on the first name.
	 */
	private int hourCurrentPos;
	/**
	 * Refers to the shared array in CommonUtil rather than a copy.
	 */
	private String[] chinaBirthdayStr=CommonUtil.SHICHEN_NAMES;
	String currentValue;
	private Button subBtn,canleBtn;
	
	public HourSelectPopWindow(Context context,View.OnClickListener listener) {
		super(context);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = mInflater.inflate(R.layout.hour_check_pop_layout, null);
		subBtn=(Button) mMenuView.findViewById(R.id.pop_hour_submit_btn);
		subBtn.setOnClickListener(listener);
		canleBtn=(Button) mMenuView.findViewById(R.id.pop_hour_close_btn);
		canleBtn.setOnClickListener(new HourSelectCloseListener(this));
		WheelView wheelView=(WheelView) mMenuView.findViewById(R.id.pop_hour_wheel);
		wheelView.setTextAdapter(new ArrayWheelAdapter<String>(context, chinaBirthdayStr));
		wheelView.setLabel("");
		wheelView.setCurrentItem(hourCurrentPos);
		// Set from the same index as the wheel, so getCurrentValue has a value before any scroll.
		currentValue = chinaBirthdayStr[hourCurrentPos];
		wheelView.setVisibleItems(5);
		wheelView.setCyclic(true);
		wheelView.addScrollingListener(new HourSelectWheelScrollListener(this,wheelView));

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new HourSelectTouchListener(this));
	}
	
	/**
	 * Returns the index of the first name whose first character equals str. It returns 5 when the
	 * array is null, when nothing matches, or when a blank or one-character name is reached before
	 * a match. For example, if only the name at index 2 starts with str, it returns 2.
	 */
	private int getPoint(String str) {
		int point = 5;
		if (chinaBirthdayStr != null) {
			for (int i = 0; i < chinaBirthdayStr.length; i++) {
				if (StringUtils.isEmpty(chinaBirthdayStr[i])
						|| chinaBirthdayStr[i].trim().toString().length() < 2) {
					return point;
				}

				String currentStr = chinaBirthdayStr[i].trim().toString()
						.substring(0, 1);
				if (str.equals(currentStr)) {
					return i;
				}

			}
			return 5;
		}
		return point;
	}

	public String getCurrentValue() {
		return currentValue;
	}
	
}
