/*
 * Opens MealAfterMainActivity from PlanTipsAdapter's context and passes the adapter's mealCode as
 * the "currentIndex" extra.
 */
package com.h5.diet.adapter;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.mealaftermeal.MealAfterMainActivity;

class MealAfterEntryListener implements View.OnClickListener {
	/**
	 * 可以访问外部类的变量和方法
	 */
	final PlanTipsAdapter adapter;

	MealAfterEntryListener(final PlanTipsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent();
		intent.setClass(adapter.context, MealAfterMainActivity.class);
		// mealCode is read at click time, not when the listener is created.
		intent.putExtra("currentIndex", adapter.mealCode);
		// NEW_TASK allows starting the activity from a non-Activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}
}
