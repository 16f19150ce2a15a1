/*
 * On click, passes PlanTipsAdapter's current questionItem with answer code "3" to its
 * questionListener; both are read at click time.
 */
package com.h5.diet.adapter;

import android.view.View;

class MealModeThreeListener implements View.OnClickListener {
	/**
	 * 可以访问外部类的变量和方法
	 */
	final PlanTipsAdapter adapter;

	MealModeThreeListener(final PlanTipsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.questionListener.onAnswer(adapter.questionItem, "3");
	}
}
