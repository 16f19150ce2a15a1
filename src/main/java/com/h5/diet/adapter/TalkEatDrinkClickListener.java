/*
 * Opens TalkEatDrinkDetailActivity for one TalkEatDrink, passing its id as a string extra and its
 * type id. It starts the activity from the adapter's context with FLAG_ACTIVITY_NEW_TASK, which
 * Android needs when that context is not an Activity.
 */
package com.h5.diet.adapter;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.talkeatdrink.TalkEatDrinkDetailActivity;
import com.h5.diet.model.entity.TalkEatDrink;

class TalkEatDrinkClickListener implements View.OnClickListener {
	
	final TalkEatAdapter adapter;
	private final TalkEatDrink drink;

	TalkEatDrinkClickListener(TalkEatAdapter adapter,TalkEatDrink drink) {
		this.adapter=adapter;
		this.drink=drink;
	}

	@Override
	public void onClick(View v) {
		Intent intent  = new Intent();
		intent.putExtra("id", String.valueOf(drink.getId()));
		intent.setClass(adapter.context, TalkEatDrinkDetailActivity.class);
		intent.putExtra("typeId", drink.getTypeid());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}

}
