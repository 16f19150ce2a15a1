/*
 * Handles the delete button of the text-only favorite layout by passing the row's position to the
 * owning adapter's onItemDelete listener.
 */
package com.h5.diet.adapter;

import android.view.View;

class FavoriteDeleteClickListener2 implements View.OnClickListener {
	private final int position;
	final MyFavoriteAdapter owner;

	FavoriteDeleteClickListener2(MyFavoriteAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		owner.listener.onItemDelete(position);
	}
}
