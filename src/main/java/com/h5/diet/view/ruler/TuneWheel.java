/*
 * Height ruler storing steps as centimetres minus 140: the range -90..110 is 50..250 cm, and it
 * starts at 35, that is 175 cm. Since 140 is a multiple of 10, labels fall on round heights such
 * as 170 and 180.
 */
package com.h5.diet.view.ruler;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 身高刻度尺 (厘米): mValue = 身高 - 140
 */
public class TuneWheel extends RulerView {

	public interface OnValueChangeListener {
		void onValueChange(float value);
	}

	private static final int BASE = 140;
	private OnValueChangeListener listener;

	public TuneWheel(Context context) {
		this(context, null);
	}

	public TuneWheel(Context context, AttributeSet attrs) {
		super(context, attrs, 50 - BASE, 250 - BASE);
		mValue = 175 - BASE;
	}

	public void setValueChangeListener(OnValueChangeListener listener) {
		this.listener = listener;
	}

	/** 身高 (厘米) */
	public int getValue() {
		return BASE + mValue;
	}

	@Override
	String labelOf(int step) {
		return String.valueOf(BASE + step);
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
