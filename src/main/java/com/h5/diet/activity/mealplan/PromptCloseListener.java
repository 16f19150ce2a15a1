/*
 * Click listener that hides the meal plan main activity's prompt view, removing it from layout
 * with GONE.
 */
package com.h5.diet.activity.mealplan;

import android.view.View;

class     PromptCloseListener implements View.OnClickListener{
	
	
	PromptCloseListener(MealPlanMainActivity activity ){
		this.activity=activity;
	}
	final MealPlanMainActivity activity;

		@Override
		public void onClick(View v) {
			activity.promptView.setVisibility(View.GONE);
			
		}
	};
