/*
 * Opens the sport detail screen for the sport captured when the row was bound, passing its sport
 * id as the "id" extra.
 */
package com.h5.diet.adapter;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.sport.SportDetailActivity;
import com.h5.diet.model.entity.Sport;

class SportItemClickListener implements View.OnClickListener {
    final MealPlanAdapter3 adapter;
    private final Sport sport;

    SportItemClickListener(MealPlanAdapter3 adapter, final Sport sport) {
        this.adapter = adapter;
        this.sport = sport;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, SportDetailActivity.class);
        intent.putExtra("id", sport.getSportId());
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the adapter's context is not
        // an Activity, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);

    }
}
