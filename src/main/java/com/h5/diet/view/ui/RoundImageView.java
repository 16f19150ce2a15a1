/*
 * Round image view that adds nothing to CircleImageView beyond the three standard view
 * constructors.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片 (头像等)
 */
public class RoundImageView extends CircleImageView {

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
