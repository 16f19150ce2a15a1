/*
 * Animates open the cart row at the stored position in CartAdapter's SwipeListView; CartAdapter
 * attaches this listener to a row's remove button, which is shown in edit mode.
 */
package com.h5.diet.adapter;

import android.view.View;

class OpenSwipeListener implements View.OnClickListener {
	/**
	 * 可以访问外部类的变量和方法
	 */
	final CartAdapter adapter;

	private final int position;

	OpenSwipeListener(final CartAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		adapter.swipeListView.openAnimate(position);
	}
}
