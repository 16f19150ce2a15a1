/*
 * Click handler that opens SportDetailActivity for the first sport entry of a MealPlanEntity. It
 * passes the entry's sport id and name as the "id" and "title" extras through the context of the
 * MealPlanAdapter that created it.
 */
package com.h5.diet.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.h5.diet.activity.sport.SportDetailActivity;
import com.h5.diet.model.entity.MealPlanEntity;
import com.h5.diet.model.entity.Sport;

class SportFirstItemListener implements View.OnClickListener{
	private final MealPlanEntity entity;
	final MealPlanAdapter adapter;
	SportFirstItemListener(MealPlanAdapter adapter,MealPlanEntity item)
	{
		this.adapter=adapter;
		entity=item;
	}
	@Override
	public void onClick(View arg0) {
		Bundle bundle=new Bundle();
		// Requires getSport() to be non-null and non-empty when the click happens.
		bundle.putString("id", entity.getSport().get(0).getSportId());
		bundle.putString("title", entity.getSport().get(0).getName());
		Intent intent=new Intent(adapter.context,SportDetailActivity.class);
		// Lets the start succeed from a context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}

}
