/*
 * On a cart row's delete button, closes that row's swipe animation and reports its position to
 * CartAdapter's CartListener. With no listener set, the click does nothing.
 */
package com.h5.diet.adapter;

import android.view.View;

class DeleteItemListener implements View.OnClickListener {
	/**
	 * 可以访问外部类的变量和方法
	 */
	final CartAdapter adapter;

	private final int position;

	DeleteItemListener(final CartAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		if (adapter.listener != null) {
			adapter.swipeListView.closeAnimate(position);
			adapter.listener.onItemRemoved(position);
		}
	}
}
