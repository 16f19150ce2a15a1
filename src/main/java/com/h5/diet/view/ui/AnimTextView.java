/*
 * Text view that lazily builds one fade-in animator, taking alpha from 0 to 1 over 300 ms, and
 * returns that same instance on every later call; callers start it themselves.
 */
package com.h5.diet.view.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带淡入动画的文字
 */
public class AnimTextView extends TextView {

	private ObjectAnimator animator;

	public AnimTextView(Context context) {
		super(context);
	}

	public AnimTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObjectAnimator getAnimator() {
		if (animator == null) {
			animator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
			animator.setDuration(300);
		}
		return animator;
	}
}
