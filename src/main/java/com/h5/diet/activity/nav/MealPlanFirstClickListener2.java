/*
 * Click handler that opens DailyDietDetailActivity for the first meal-plan entry. It passes that
 * entry's sid, converted to a string, under "id", together with a fixed type of 3.
 */
package com.h5.diet.activity.nav;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.home.DailyDietDetailActivity;
import com.h5.diet.model.entity.MealPlanItemEntity;

import java.util.List;

class MealPlanFirstClickListener2 implements View.OnClickListener {
    final NavHomeActivity activity;
    private final List entries;

    MealPlanFirstClickListener2(NavHomeActivity activity, List entries) {
        this.activity = activity;
        this.entries = entries;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Index 0 needs a non-empty list, or List.get throws IndexOutOfBoundsException. An element
        // that is not a MealPlanItemEntity fails the cast.
        intent.putExtra("id", String.valueOf(((MealPlanItemEntity)entries.get(0)).getSid()));
        intent.putExtra("type", 3);
        intent.setClass(activity.context, DailyDietDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
