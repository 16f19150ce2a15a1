/*
 * Opens MealPlanDetailActivity for a meal plan, taking the id and title from the first entry of
 * the recipe list. The list's elements must be RecipeEntity, and an empty list makes get(0) throw.
 */
package com.h5.diet.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.h5.diet.activity.mealplan.MealPlanDetailActivity;
import com.h5.diet.model.info.RecipeEntity;

import java.util.List;

class MealPlanClickListener implements View.OnClickListener {

	final MealPlanAdapter3 owner;
	private final List recipes;
	MealPlanClickListener(MealPlanAdapter3 owner, List recipes) {
		this.owner = owner;
		this.recipes=recipes;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		// The id travels as a string built from getSid, under the key "id", with the title under
		// "title".
		bundle.putString("id", "" + ((RecipeEntity) recipes.get(0)).getSid());
		bundle.putString("title", ((RecipeEntity) recipes.get(0)).getName());
		Intent mealIntent = new Intent(owner.context, MealPlanDetailActivity.class);
		mealIntent.putExtras(bundle);
		owner.context.startActivity(mealIntent);
	}
}
