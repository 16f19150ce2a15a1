/*
 * Selects the tab and pager page named by msg.arg1, then returns false so the Handler's own
 * handleMessage also runs.
 */
package com.h5.diet.activity.mealplan;

import android.os.Handler;
import android.os.Message;

class    TabSelectCallback implements Handler.Callback{
	
	final MealPlanMainActivity activity;
	
	TabSelectCallback(MealPlanMainActivity activity ){
		this.activity=activity;
	}		
	@Override
		public boolean handleMessage(Message msg) {
			activity.selectTab(msg.arg1);
			activity.viewPager.setCurrentItem(msg.arg1);
			
			return false;
		};
	};
