/*
 * Opens the meal plan detail screen for the second breakfast recipe of a row, passing that
 * recipe's sid and name as the "id" and "title" extras.
 */
package com.h5.diet.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.h5.diet.activity.mealplan.MealPlanDetailActivity;
import com.h5.diet.model.info.RecipeEntity;

import java.util.List;

class BreakfastRecipeSecondListener implements View.OnClickListener {
    final MealPlanAdapter3 adapter;
    private final List mealplanRecipe1;

    BreakfastRecipeSecondListener(MealPlanAdapter3 adapter, List mealplanRecipe1) {
        this.adapter = adapter;
        this.mealplanRecipe1 = mealplanRecipe1;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Index 1 is read from the row's breakfast list when the click happens; the adapter
        // attaches this listener only when that list had an entry at index 1. The cast is needed
        // because the list is raw, and + "" turns the sid into a string.
        bundle.putString("id", ((RecipeEntity) mealplanRecipe1.get(1)).getSid() + "");
        bundle.putString("title", ((RecipeEntity) mealplanRecipe1.get(1)).getName());
        Intent intent = new Intent(adapter.context, MealPlanDetailActivity.class);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }

}
