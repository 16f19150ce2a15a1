/*
 * Click handler for the first recipe tile in MealPlanManyPeopleAdapter. It opens
 * MealPlanDetailActivity with recipe 0's id and name under the keys "id" and "title".
 */
package com.h5.diet.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.h5.diet.activity.mealplan.MealPlanDetailActivity;
import com.h5.diet.model.entity.Meal;
import com.h5.diet.model.entity.MealPlanEntity;

class MealPlanManyPeopleFirstListener implements View.OnClickListener{
	private final MealPlanEntity entity;
	final MealPlanManyPeopleAdapter adapter;
	MealPlanManyPeopleFirstListener(MealPlanManyPeopleAdapter adapter,MealPlanEntity item)
	{
		this.adapter=adapter;
		entity=item;
	}
	@Override
	public void onClick(View arg0) {
		Bundle bundle=new Bundle();
		// The adapter wires this listener only when entry 0 exists and is non-null.
		bundle.putString("id", entity.getRecipeList().get(0).getRecipeId());
		bundle.putString("title", entity.getRecipeList().get(0).getName());
		Intent intent=new Intent(adapter.context,MealPlanDetailActivity.class);
		// No FLAG_ACTIVITY_NEW_TASK is added, so the start relies on adapter.context alone.
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
