/*
 * On a tap, it opens TalkEatDrinkActivityNew with the captured item's type id as the string extra
 * "typeId". The activity is started through the owning adapter's context.
 */
package com.h5.diet.adapter;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.talkeatdrink.TalkEatDrinkActivityNew;
import com.h5.diet.model.info.HomeTalkEatDrink;

class TalkEatDrinkActivityListener implements View.OnClickListener {
	final HomeTalkEatDrinkAdapter owner;
	private final HomeTalkEatDrink drink;

	TalkEatDrinkActivityListener(HomeTalkEatDrinkAdapter owner, HomeTalkEatDrink drink) {
		this.owner = owner;
		this.drink = drink;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("typeId", drink.getTypeid() + "");
		intent.setClass(owner.context, TalkEatDrinkActivityNew.class);
		// Lets startActivity run from a context that is not an Activity; without it that call
		// fails.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		owner.context.startActivity(intent);
	}

}
