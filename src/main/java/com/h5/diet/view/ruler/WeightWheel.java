/*
 * Weight ruler in tenths of a kilogram, offset by 400: the range -300..1600 is 10.0..200.0 kg, and
 * the unset starting step 0 reads 40.0 kg. A label every 10 steps gives one per whole kilogram;
 * for example, step 250 is labelled (400 + 250) / 10 = 65.
 */
package com.h5.diet.view.ruler;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 体重刻度尺 (公斤, 每格 0.1): mValue = (体重 - 40) * 10
 */
public class WeightWheel extends RulerView {

	public interface OnValueChangeListener {
		void onValueChange(float value);
	}

	private static final int BASE = 400;
	private OnValueChangeListener listener;

	public WeightWheel(Context context) {
		this(context, null);
	}

	public WeightWheel(Context context, AttributeSet attrs) {
		super(context, attrs, 100 - BASE, 2000 - BASE);
	}

	public void setValueChangeListener(OnValueChangeListener listener) {
		this.listener = listener;
	}

	/** 体重 (公斤) */
	public float getValue() {
		// For example, step 255 gives 655 / 10 = 65.5 kg.
		return (BASE + mValue) / 10f;
	}

	@Override
	String labelOf(int step) {
		return String.valueOf((BASE + step) / 10);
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
