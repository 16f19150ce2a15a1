/*
 * Adjusts the collect count shown on one banner page when a collect or uncollect broadcast
 * arrives, editing the TextView text in place.
 */
package com.h5.diet.activity.mealplan;

import android.content.Intent;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.util.ReceiverManager;
import com.h5.diet.util.StringUtil;

/**
 * 收藏或取消收藏后更新对应轮播项的收藏数
 */

class CollectCountCallback implements ReceiverManager.ReceiverCallback {
	
	 CollectCountCallback (MealPlanDetailActivity activity){
		this.activity = activity ;
	}
	final MealPlanDetailActivity activity;
	
	@Override
	public void onEvent(Intent intent) {
		int position = intent.getIntExtra("position", -1);
		int action = intent.getIntExtra("action", -1);
		// Missing extras default to -1 and are ignored, as is a position past the end of
		// bannerViews.
		if(position != -1 && action != -1 && activity.bannerViews != null && activity.bannerViews.size() > position){
			TextView tempTV = (TextView) activity.bannerViews.get(position).findViewById(R.id.adapter_meal_detail_bottom_collected_tv);
			// Action 0 adds one and any other action subtracts one, so text 5 becomes 6 or 4.
			if(action == 0){
				tempTV.setText((StringUtil.parseIntClampZero(tempTV.getText().toString()) + 1) + "");
			} else {
				tempTV.setText((StringUtil.parseIntClampZero(tempTV.getText().toString()) - 1) + "");
			}
		}
	}
};
