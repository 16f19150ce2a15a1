/*
 * Bottom popup with a TuneWheel ruler for height and a label echoing its reading. The wheel
 * position is set as an offset from 140: the given text height, or 175 by default, minus 140. This
 * window is registered as the wheel's value-change listener and copies tuneView.getValue() into
 * heightValue and the label on every change. The caller's listener is attached to the submit
 * button and can read getHeightValue. The close button and outside touches are handled by
 * listeners built with this window.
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
import com.h5.diet.view.ruler.TuneWheel;

public class RulerHeightPop extends PopupWindow implements
		TuneWheel.OnValueChangeListener {

	View mMenuView;
	private Context context;
	private TuneWheel tuneView;
	private TextView valueTextView;
	/**
	 * The constructor overwrites this with the wheel's reading, so "140" is never returned.
	 */
	private String heightValue = "140";
	/**
	 * Starting height as text. A non-empty argument replaces it, and it must parse as an int.
	 */
	private String height = "175";
	private Button submitBtn;
	private Button closeBtn;
	public RulerHeightPop(Context context,
			final android.view.View.OnClickListener listener, String heightValue) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwindow_ruler_height_dialog,
				null);
		if (!TextUtils.isEmpty(heightValue)) {
			this.height = heightValue;
		}
		tuneView = (TuneWheel) mMenuView.findViewById(R.id.ruler_tunewheel);
		valueTextView = (TextView) mMenuView.findViewById(R.id.mearsure_value);
		// For example, "175" gives position 35. Text that is not an integer, such as "175.5",
		// makes Integer.parseInt throw NumberFormatException.
		tuneView.setmValue(Integer.parseInt(this.height) - 140);
		tuneView.setValueChangeListener(this);
		// The label shows the passed text unchanged until the first change event replaces it with
		// the wheel's reading.
		valueTextView.setText(this.height);
		// Read after the position is set, so getHeightValue has a value even if the user never
		// scrolls.
		this.heightValue = String.valueOf(tuneView.getValue());
		submitBtn = (Button) mMenuView.findViewById(R.id.add_height_btn);
		closeBtn = (Button) mMenuView.findViewById(R.id.add_height_close_btn);
		closeBtn.setOnClickListener(new RulerHeightCloseListener(this));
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
		mMenuView.setOnTouchListener(new RulerHeightTouchListener(this));

	}

	/**
	 * Converts dp to pixels with the display metrics and truncates. For example, 10 dp at density
	 * 2.0 gives 20.
	 */
	public static int dip2pixel(Context context, float dip) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dip, context.getResources().getDisplayMetrics());
	}

	public String getHeightValue() {
		return heightValue;
	}

	@Override
	public void onValueChange(float value) {
		// Ignores the value argument and reads the wheel directly.
		heightValue = String.valueOf(tuneView.getValue());
		valueTextView.setText(heightValue);
	}

}
