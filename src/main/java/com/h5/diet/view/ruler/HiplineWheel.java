/*
 * Ruler whose step value is the girth itself in centimetres, labelled every 10 steps. Its range is
 * 0 to 200 until setInitValue replaces it, and the listener gets each change as a float.
 */
package com.h5.diet.view.ruler;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 臀围/腰围刻度尺 (厘米), 范围由 setInitValue 给出
 */
public class HiplineWheel extends RulerView {

	public interface OnValueChangeListener {
		void onValueChange(float value);
	}

	private OnValueChangeListener listener;

	public HiplineWheel(Context context) {
		this(context, null);
	}

	public HiplineWheel(Context context, AttributeSet attrs) {
		super(context, attrs, 0, 200);
	}

	/**
	 * Sets the new bounds, then re-clamps the current value; for example, 0 becomes 50 after
	 * setInitValue(50, 150). The listener is not told.
	 */
	public void setInitValue(int start, int max) {
		mMinValue = start;
		mMaxValue = max;
		setmValue(mValue);
	}

	public void setValueChangeListener(OnValueChangeListener listener) {
		this.listener = listener;
	}

	/** 围度 (厘米) */
	public int getValue() {
		return mValue;
	}

	@Override
	String labelOf(int step) {
		return String.valueOf(step);
	}

	@Override
	int labelEvery() {
		return 10;
	}

	@Override
	void notifyValueChange() {
		if (listener != null) {
			listener.onValueChange(getValue());
		}
	}
}
