/*
 * Forwards the captured item's type id, as a string, to the owning adapter's TypeListener when a
 * row's title area is tapped.
 */
package com.h5.diet.adapter;

import android.view.View;

import com.h5.diet.model.info.HomeTalkEatDrink;

class SportsTypeListener implements View.OnClickListener {
	final HomeSportsAdapter owner;
	private final HomeTalkEatDrink drink;

	SportsTypeListener(HomeSportsAdapter owner, HomeTalkEatDrink drink) {
		this.owner = owner;
		this.drink = drink;
	}

	@Override
	public void onClick(View v) {
		// Reads owner.listener at click time, so HomeSportsAdapter.setListener must have been
		// called first.
		owner.listener.onTypeSelected(drink.getTypeid() + "");
	}

}
