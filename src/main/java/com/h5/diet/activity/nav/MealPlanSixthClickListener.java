/*
 * Click handler that opens DailyDietDetailActivity for the sixth meal-plan entry. It passes the
 * entry's sid, converted to a string, under "id", together with a fixed type of 3.
 */
package com.h5.diet.activity.nav;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.home.DailyDietDetailActivity;
import com.h5.diet.model.entity.MealPlanItemEntity;

import java.util.List;

class MealPlanSixthClickListener implements View.OnClickListener {
    final NavHomeActivity activity;
    private final List entries;

    MealPlanSixthClickListener(NavHomeActivity activity, List entries) {
        this.activity = activity;
        this.entries = entries;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        // Index 5 needs at least six entries, or List.get throws IndexOutOfBoundsException. An
        // element that is not a MealPlanItemEntity fails the cast.
        i.putExtra("id", String.valueOf(((MealPlanItemEntity)entries.get(5)).getSid()));
        i.putExtra("type", 3);
        i.setClass(activity.context, DailyDietDetailActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
    }
}
