/*
 * Opens DailyDietDetailActivity for the StuffEntity captured when the listener is made. Its getSid
 * value goes as a string under "id", and the integer 3 goes under "type".
 */
package com.h5.diet.adapter;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.home.DailyDietDetailActivity;
import com.h5.diet.model.info.StuffEntity;

class StuffDetailClickListener3 implements View.OnClickListener {
	private final StuffEntity stuff;
	final MealPlanAdapter3 owner;

	StuffDetailClickListener3(MealPlanAdapter3 owner, StuffEntity stuff) {
		this.owner = owner;
		this.stuff = stuff;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("id", "" + stuff.getSid());
		intent.putExtra("type", 3);
		intent.setClass(owner.context, DailyDietDetailActivity.class);
		// The new-task flag lets startActivity work even when owner.context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		owner.context.startActivity(intent);
	}
}
