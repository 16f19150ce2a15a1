/*
 * ImageView with one lazily created fade-in animator that takes alpha from 0 to 1 over 300 ms.
 * Later calls return the same animator, and the caller starts it.
 */
package com.h5.diet.view.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 带淡入动画的图片
 */
public class AnimImageView extends ImageView {

	private ObjectAnimator animator;

	public AnimImageView(Context context) {
		super(context);
	}

	public AnimImageView(Context context, AttributeSet attrs) {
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
