/*
 * On a tap on a sports row's content area, it opens TalkEatDrinkDetailActivity for the captured
 * HomeTalkEatDrink, passing its id, type id and type name as extras, and uses the owning adapter's
 * context to start it.
 */
package com.h5.diet.adapter;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.talkeatdrink.TalkEatDrinkDetailActivity;
import com.h5.diet.model.info.HomeTalkEatDrink;

class SportsDetailListener implements View.OnClickListener {
	final HomeSportsAdapter owner;
	private final HomeTalkEatDrink drink;

	SportsDetailListener(HomeSportsAdapter owner, HomeTalkEatDrink drink) {
		this.owner = owner;
		this.drink = drink;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The type id is sent twice: as an int under "type" and as a string under "typeId". "from"
		// is always 0.
		intent.putExtra("id", drink.getId() + "");
		intent.putExtra("type", drink.getTypeid());
		intent.putExtra("typeId", drink.getTypeid() + "");
		intent.putExtra("from", 0);
		// Needed so startActivity works when the adapter's context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(owner.context, TalkEatDrinkDetailActivity.class);
		intent.putExtra("title",drink.getTypename());
		owner.context.startActivity(intent);
	}

}
