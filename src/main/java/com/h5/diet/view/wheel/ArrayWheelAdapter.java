/*
 * Wheel data source over an array, giving each element's toString; out-of-range indexes and null
 * elements give null.
 */
package com.h5.diet.view.wheel;

import android.content.Context;

/**
 * 数组滚轮数据源
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	@Override
	public String getItem(int index) {
		if (index >= 0 && index < getItemsCount()) {
			T item = items[index];
			return item == null ? null : item.toString();
		}
		return null;
	}

	@Override
	public int getMaximumLength() {
		// Length of the longest text, which the wheel uses for its width; 0 for an empty or null
		// array.
		int max = 0;
		for (int i = 0; i < getItemsCount(); i++) {
			String s = getItem(i);
			if (s != null && s.length() > max) {
				max = s.length();
			}
		}
		return max;
	}
}
