/*
 * Builds view animations: a fade-and-slide layout animation for lists, scale pulses for like and
 * click, and a card flip that squeezes one view to zero width and then widens the other. The flip
 * helpers differ only in which view shrinks and whether a title fades in.
 */
package com.h5.diet.util;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 常用动画
 */
public class AnimationHelper {

	private static final long FLIP_DURATION = 300;

	/**
	 * 列表项依次淡入下滑
	 */
	public static LayoutAnimationController getLayoutAnimation() {
		AnimationSet set = new AnimationSet(true);
		Animation alpha = new AlphaAnimation(0.0f, 1.0f);
		alpha.setDuration(300);
		set.addAnimation(alpha);
		// Y moves from -1 to 0 of the item's own height, so each item slides down from one height
		// above into place.
		Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		translate.setDuration(300);
		set.addAnimation(translate);
		// A delay of 0.5 starts each item half an animation (150 ms) after the previous one.
		return new LayoutAnimationController(set, 0.5f);
	}

	/**
	 * 点赞：放大后复原
	 */
	public static Animation createLikeAnimation(Context context) {
		return pulse(1.5f);
	}

	/**
	 * 点击：轻微放大后复原
	 */
	public static Animation getClickAnimation(Context context) {
		return pulse(1.2f);
	}

	private static Animation pulse(float to) {
		ScaleAnimation scale = new ScaleAnimation(1.0f, to, 1.0f, to, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(200);
		// One reversed repeat plays the scale back, so a pulse grows for 200 ms and shrinks for
		// 200 ms about the view's centre.
		scale.setRepeatCount(1);
		scale.setRepeatMode(Animation.REVERSE);
		return scale;
	}

	/**
	 * 由占位图翻到图片
	 */
	public static void animateToImage(View image, View defaultImage, View title) {
		flip(defaultImage, image);
	}

	/**
	 * 由占位图翻到图片，并显示标题
	 */
	public static void animateToImageWithTitle(View image, View defaultImage, View title) {
		flip(defaultImage, image);
		Animation alpha = new AlphaAnimation(0.0f, 1.0f);
		// Twice the flip duration, so the title is fully shown when the incoming view has finished
		// widening (300 + 300 ms).
		alpha.setDuration(FLIP_DURATION * 2);
		title.startAnimation(alpha);
	}

	/**
	 * 由图片翻回占位图
	 */
	public static void animateToDefault(View defaultImage, View image, View title) {
		flip(image, defaultImage);
	}

	private static void flip(View from, View to) {
		ScaleAnimation out = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		out.setDuration(FLIP_DURATION);
		ScaleAnimation in = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		in.setDuration(FLIP_DURATION);
		// The incoming view waits until the outgoing one has shrunk; both scale only on X about
		// their centre, giving a 600 ms flip.
		in.setStartOffset(FLIP_DURATION);
		from.startAnimation(out);
		to.startAnimation(in);
	}
}
