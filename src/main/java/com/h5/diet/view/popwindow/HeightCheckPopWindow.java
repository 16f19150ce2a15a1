/*
 * Bottom-sheet popup with a cyclic wheel of heights from 140 to 220 cm, which can open on a given
 * starting value. The constructor first fills the shared static label array, then searches it for
 * the initial text to choose the start index, and only then binds the wheel to the labels.
 * heightValue holds the chosen number with a trailing space and is refreshed from the wheel by
 * setHeightValue. The caller's submit listener reads it back through getHeightValue. The close,
 * blank-area, scroll and touch listeners each receive this window.
 */
package com.h5.diet.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.h5.diet.R;
import com.h5.diet.view.wheel.ArrayWheelAdapter;
import com.h5.diet.view.wheel.WheelView;

public class HeightCheckPopWindow extends PopupWindow {

	View mMenuView;

	private WheelView heightWheelView;
	private String heightValue = "";
	/**
	 * Index i labels height 140 + i, so the 81 entries cover 140 to 220 cm. The array is static,
	 * so every instance rewrites the same array.
	 */
	public static String[] heightStr = new String[81];
	/**
	 * Default index 25, which is 165 cm. It is used when the initial text is empty or matches no
	 * label.
	 */
	private int pos = 25;
	public String ininStr;
	private Button closeBtn, submitBtn;
	private View blankView;

	public HeightCheckPopWindow(Activity context, View.OnClickListener submitListener,
			String initValue) {
		super(context);
		ininStr = initValue.trim();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(
				R.layout.popwindow_add_height_layout, null);

		// The labels must exist before initData searches them and before the wheel adapter wraps
		// them.
		page3Init();
		if (!TextUtils.isEmpty(initValue)) {
			initData();
		}
		blankView = mMenuView.findViewById(R.id.height_blank);
		

		blankView.setOnClickListener(new HeightCheckCloseListener(
				this));

		submitBtn = (Button) mMenuView.findViewById(R.id.add_height_btn);
		closeBtn = (Button) mMenuView
				.findViewById(R.id.add_height_close_btn);
		closeBtn.setOnClickListener(new HeightCheckCancelListener(
				this));
		heightWheelView = (WheelView) mMenuView
				.findViewById(R.id.add_height_wheelview);

		heightWheelView.setTextAdapter(new ArrayWheelAdapter<String>(context,
				heightStr));
		heightWheelView.setVisibleItems(5);
		// Uses the index found by initData, or 25.
		heightWheelView.setCurrentItem(pos);
		heightWheelView.setCyclic(true);
		HeightCheckWheelScrollListener mScrollListener = new HeightCheckWheelScrollListener(
				this);
		setHeightValue();
		submitBtn.setOnClickListener(submitListener);
		heightWheelView.addScrollingListener(mScrollListener);
		
		heightWheelView.addScrollingListener(mScrollListener);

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
		mMenuView.setOnTouchListener(new HeightCheckTouchListener(
				this));

	}

	private void page3Init() {
		int iHeight = 140;
		for (int i = 0; i < heightStr.length; i++) {
			int h = i + iHeight;
			// Two spaces come before CM, so i = 35 gives "175  CM". initData trims only the ends,
			// so an initial value must use this exact form to match.
			heightStr[i] = String.valueOf(h) + "  " + "CM";
		}
	}

	final void setHeightValue() {
		// Adding 140 undoes the label offset. For example, index 35 gives "175 " with the trailing
		// space.
		heightValue = String.valueOf(heightWheelView.getCurrentItem() + 140)
				+ " ";

	}

	public String getHeightValue() {
		return heightValue;
	}

	/**
	 * Linear scan in which the first exact match wins. If nothing matches, pos keeps its previous
	 * value.
	 */
	private void initData() {
		if (!TextUtils.isEmpty(ininStr)) {
			for (int i = 0; i < heightStr.length; i++) {
				String str = heightStr[i].trim();
				if (ininStr.equals(str)) {
					pos = i;
					break;
				}
			}
		}

	}

}
