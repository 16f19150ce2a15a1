/*
 * Opens MealAfterMainActivity for a tapped after-meal item. The entity's push type is passed as
 * the currentIndex extra, and the launch goes through the activity's context with
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.h5.diet.activity.nav;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.mealaftermeal.MealAfterMainActivity;
import com.h5.diet.model.info.PreListEntity;

class MealAfterClickListener implements View.OnClickListener {
    final NavHomeMainActivity activity;
    private final PreListEntity entity;

    MealAfterClickListener(NavHomeMainActivity activity,
            PreListEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    /**
     * 跳转到饭后提示列表项
     */
    @Override
    public void onClick(View view) {
        // getPush_type must be a decimal integer string, for example "2", which gives currentIndex
        // 2. Null or non-numeric text makes parseInt throw NumberFormatException before any
        // launch.
        int type = Integer.parseInt(entity.getPush_type());
        Intent intent = new Intent();
        intent.setClass(activity.context, MealAfterMainActivity.class);
        intent.putExtra("currentIndex", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.context.startActivity(intent);
    }
}
