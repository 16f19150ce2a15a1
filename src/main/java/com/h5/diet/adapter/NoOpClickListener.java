/*
 * A click listener whose onClick does nothing, built with a MealPlanAdapter.
 */
package com.h5.diet.adapter;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final MealPlanAdapter adapter;

    NoOpClickListener(MealPlanAdapter mealPlanAdapter) {
        adapter = mealPlanAdapter;
    }

    @Override
    public void onClick(View v) {
        // do nothing
    }
}
