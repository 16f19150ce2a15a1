/*
 * Opens the meal plan detail screen for the first dinner recipe of a row, passing that recipe's
 * sid and name as the "id" and "title" extras.
 */
package com.h5.diet.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.h5.diet.activity.mealplan.MealPlanDetailActivity;
import com.h5.diet.model.info.RecipeEntity;

import java.util.List;

class DinnerRecipeFirstListener implements View.OnClickListener {
    final MealPlanAdapter3 adapter;
    private final List mealplanRecipe3;

    DinnerRecipeFirstListener(MealPlanAdapter3 adapter, List mealplanRecipe3) {
        this.adapter = adapter;
        this.mealplanRecipe3 = mealplanRecipe3;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Index 0 is read from the row's dinner list when the click happens; the adapter attaches
        // this listener only when that list had an entry at index 0. The cast is needed because
        // the list is raw, and + "" turns the sid into a string.
        bundle.putString("id", ((RecipeEntity) mealplanRecipe3.get(0)).getSid() + "");
        bundle.putString("title", ((RecipeEntity) mealplanRecipe3.get(0)).getName());
        Intent intent = new Intent(adapter.context, MealPlanDetailActivity.class);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);

    }
}
