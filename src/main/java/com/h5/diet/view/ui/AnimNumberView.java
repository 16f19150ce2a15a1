/*
 * TextView that counts from one number to another over one second, showing one decimal place; each
 * call builds a new animator.
 */
package com.h5.diet.view.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 数字由旧值滚动到新值 (体重显示)
 */
public class AnimNumberView extends TextView {

	private final DecimalFormat format = new DecimalFormat("0.0");

	public AnimNumberView(Context context) {
		super(context);
	}

	public AnimNumberView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCurrentValue(double from, double to) {
		ValueAnimator animator = ValueAnimator.ofFloat((float) from, (float) to);
		animator.setDuration(1000);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setText(format.format(((Float) animation.getAnimatedValue()).doubleValue()));
			}
		});
		// The start value is shown at once, before the first frame. For example, going from 62.0
		// to 63.5 shows "62.0", then values like "62.7", until "63.5".
		setText(format.format(from));
		animator.start();
	}
}
