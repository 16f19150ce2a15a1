/*
 * Notified when a drag on the wheel starts moving and when it is released.
 */
package com.h5.diet.view.wheel;

/**
 * 滚轮滚动监听
 */
public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
