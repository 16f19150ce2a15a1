/*
 * Click handler that opens MealPlanDetailActivity for the second recipe of a MealPlanEntity row.
 * It passes that recipe's id and name as extras and starts the screen from the owning
 * MealPlanAdapter's context.
 */
package com.h5.diet.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.h5.diet.activity.mealplan.MealPlanDetailActivity;
import com.h5.diet.model.entity.Meal;
import com.h5.diet.model.entity.MealPlanEntity;

class MealPlanSecondRecipeCopyListener implements View.OnClickListener{
	private final MealPlanEntity entity;
	final MealPlanAdapter adapter;
	MealPlanSecondRecipeCopyListener(MealPlanAdapter adapter,MealPlanEntity item)
	{
		this.adapter=adapter;
		entity=item;
	}

	@Override
	public void onClick(View arg0) {
		Bundle bundle=new Bundle();
		// Needs at least two recipes in the list at click time; with fewer, get(1) throws
		// IndexOutOfBoundsException.
		bundle.putString("id", entity.getRecipeList().get(1).getRecipeId());//get second recipe
		bundle.putString("title", entity.getRecipeList().get(1).getName());
		Intent intent=new Intent(adapter.context,MealPlanDetailActivity.class);
		// Lets startActivity work when adapter.context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
