/*
 * Opens DailyDietDetailActivity for a meal-plan entry, passing its sid as a String "id" extra and
 * 3 as the int "type" extra.
 */
package com.h5.diet.activity.nav;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.home.DailyDietDetailActivity;
import com.h5.diet.model.entity.MealPlanItemEntity;

import java.util.List;

class MealPlanSecondClickListener implements View.OnClickListener {
    final NavHomeActivity activity;
    private final List<MealPlanItemEntity> mealPlanItems;

    MealPlanSecondClickListener(NavHomeActivity activity,
            List<MealPlanItemEntity> mealPlanItems) {

        this.activity = activity;
        this.mealPlanItems = mealPlanItems;

    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // This reads the element at index 2, so the list must hold at least three items when
        // clicked; otherwise List.get throws IndexOutOfBoundsException.
        intent
                .putExtra(
                        "id",
                        String.valueOf(mealPlanItems
                                .get(2).getSid()));
        intent.putExtra("type", 3);
        intent.setClass(activity.context, DailyDietDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
