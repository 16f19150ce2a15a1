/*
 * On click, opens MealAfterMainActivity as a new task through the activity's context. The
 * currentIndex extra is the entity's push type parsed as an int.
 */
package com.h5.diet.activity.nav;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.mealaftermeal.MealAfterMainActivity;
import com.h5.diet.model.info.PreListEntity;

class NewHomeMealAfterClickListener implements View.OnClickListener {
    final NavHomeNewActivity activity;
    private final PreListEntity entity;

    NewHomeMealAfterClickListener(NavHomeNewActivity activity,
            PreListEntity entity) {
        super();
        this.activity = activity;
        this.entity = entity;

    }

    @Override
    public void onClick(View view) {
        // The push type must parse as an integer, for example "1", which gives currentIndex 1.
        // Null or non-numeric text throws NumberFormatException and nothing launches.
        int type = Integer.parseInt(entity.getPush_type());
        Intent intent = new Intent();
        intent.setClass(activity.context, MealAfterMainActivity.class);
        intent.putExtra("currentIndex", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.context.startActivity(intent);
    }
}
