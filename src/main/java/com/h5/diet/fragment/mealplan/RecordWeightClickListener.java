/*
 * Opens the weight-recording screen when the meal plan page's record-weight button is tapped; the
 * intent is built with the application context and started through the fragment, which must be
 * attached to an activity.
 */
package com.h5.diet.fragment.mealplan;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.weight.WeightActivity;
import com.h5.diet.application.EnjoyApplication;

class RecordWeightClickListener implements View.OnClickListener {
    final MealPlanFragment mealPlanFragment;

    RecordWeightClickListener(MealPlanFragment mealPlanFragment) {
        this.mealPlanFragment = mealPlanFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(EnjoyApplication.getInstance().getApplicationContext(), WeightActivity.class);
        mealPlanFragment.startActivity(intent);
    }
}
