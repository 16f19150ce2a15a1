/*
 * Called with the old and new current index after each change.
 */
package com.h5.diet.view.wheel;

/**
 * 滚轮当前项改变监听
 */
public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
