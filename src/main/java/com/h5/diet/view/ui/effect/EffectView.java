/*
 * View flipper that cycles its children on a timer; callers choose the animation type and
 * interval, then call start.
 */
package com.h5.diet.view.ui.effect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * 轮换显示子视图 (如顶部提示条), 按间隔以给定动画切到下一条
 */
public class EffectView extends ViewFlipper {

	/** 自下而上滚动 */
	public static final int ANI_UP = 0;

	public EffectView(Context context) {
		super(context);
	}

	public EffectView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only ANI_UP is recognised; any other value leaves the current animations unchanged.
	 */
	public void setAnimation(int type) {
		if (type == ANI_UP) {
			// The incoming view slides up from one own-height below while the outgoing one slides
			// one height up out of view, both over 500 ms.
			Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
			in.setDuration(500);
			Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
			out.setDuration(500);
			setInAnimation(in);
			setOutAnimation(out);
		}
	}

	public void setInterval(int milliseconds) {
		setFlipInterval(milliseconds);
	}

	public void start() {
		startFlipping();
	}
}
