/*
 * Compound button with only the two standard constructors; checked state and drawing come from the
 * platform class.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 滑动开关
 */
public class SlipButton extends CompoundButton {

	public SlipButton(Context context) {
		super(context);
	}

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
