/*
 * Receiver callback that clears the activity's first-open flag and then refreshes its title and
 * content whenever any event arrives.
 */
package com.h5.diet.activity.mealplan;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class MealPlanRefreshCallback implements ReceiverManager.ReceiverCallback {

	MealPlanRefreshCallback(MealPlanMainActivity activity){
		this.activity=activity;
	}
	
	final MealPlanMainActivity activity;
	
		@Override
		public void onEvent(Intent intent) {
			activity.firstOpen = false;
			activity.refreshTitle();
			activity.refreshActivity();
		}
	};
