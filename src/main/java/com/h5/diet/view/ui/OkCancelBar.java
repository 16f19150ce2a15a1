/*
 * A LinearLayout that, when inflated through the two-argument constructor, lays its children out
 * horizontally and centred with a weight sum of 1.0; the three-argument constructor keeps the
 * defaults.
 */
package com.h5.diet.view.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

@SuppressLint("NewApi")
public class OkCancelBar extends LinearLayout{

	public OkCancelBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public OkCancelBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		setWeightSum(1.0f);
	}
}
