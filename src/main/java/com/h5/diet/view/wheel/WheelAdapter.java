/*
 * Source of wheel item texts by index, plus the longest text length.
 */
package com.h5.diet.view.wheel;

/**
 * 滚轮数据源
 */
public interface WheelAdapter {

	int getItemsCount();

	String getItem(int index);

	int getMaximumLength();
}
