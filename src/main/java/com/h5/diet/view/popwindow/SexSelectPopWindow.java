/*
 * Shows a bottom popup with boy and girl options and a cancel button; both options send clicks to
 * the same caller listener, so the caller tells them apart by the clicked view. Cancel and touches
 * on the root view go to listener classes built with this window. It spans the screen width, wraps
 * its content height and uses a translucent dark background.
 */
package com.h5.diet.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.h5.diet.R;

/**
 * 性别选择窗
 */
public class SexSelectPopWindow extends PopupWindow {
	View mMenuView;
	private RelativeLayout sexBoy;
	private RelativeLayout sexGirl;
	private Button btn_cancel;

	public SexSelectPopWindow(Context context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwindow_sex_select_layout, null);
		btn_cancel = (Button) mMenuView.findViewById(R.id.sex_select_pop_cancel_btn);
		sexBoy = (RelativeLayout) mMenuView.findViewById(R.id.sex_select_pop_boy);
		sexGirl = (RelativeLayout) mMenuView.findViewById(R.id.sex_select_pop_girl);
		btn_cancel.setOnClickListener(new SexSelectDismissListener(this));
		sexBoy.setOnClickListener(itemsOnClick);
		sexGirl.setOnClickListener(itemsOnClick);
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		// ARGB colour with alpha 0xb0 (176 of 255), a mostly opaque black backdrop.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		mMenuView.setOnTouchListener(new SexSelectTouchListener(this));
	}
}
