/*
 * Advances the detail activity's banner pager one page, animated, for each message with what 0,
 * keeping the position in the activity's shared bannerIndex field.
 */
package com.h5.diet.activity.mealplan;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

// 轮播图自动翻页，翻到最后一页后回到第一页
class BannerFlipHandler extends Handler {

	BannerFlipHandler(MealPlanDetailActivity activity){
		this.activity = activity ;
	}
	
	final MealPlanDetailActivity activity;

		@Override
		@SuppressLint("NewApi")
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			if (msg.what == 0) {
				activity.bannerIndex++;
				// With three banners, index 2 becomes 3, fails this test, and resets to 0.
				if (activity.bannerIndex < activity.bannerViews.size()) {
					activity.bannerPager.setCurrentItem(activity.bannerIndex, true);
					
				} else {
					activity.bannerIndex = 0;
					activity.bannerPager.setCurrentItem(activity.bannerIndex, true);
					
				}
			}
		}
	};
