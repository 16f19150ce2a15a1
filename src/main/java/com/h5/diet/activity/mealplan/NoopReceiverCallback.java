/*
 * Receiver callback tied to the meal plan main activity that ignores every event it is given.
 */
package com.h5.diet.activity.mealplan;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class NoopReceiverCallback implements ReceiverManager.ReceiverCallback {

	NoopReceiverCallback(MealPlanMainActivity activity){
		this.activity=activity;
	}
	
	final MealPlanMainActivity activity;
	
		@Override
		public void onEvent(Intent intent) {
		}
	};
