/*
 * Back-button handler for a BaseActivity. Before finishing, it may open NavBottomActivity or
 * LoadingActivity, chosen by the activity's class, the shared Common flags and the application's
 * activity count. Only the first matching branch runs, and finish() follows in every case.
 */
package com.h5.diet.activity;

import android.view.View;

import com.h5.diet.activity.events.SpecialEventDetialActivity;
import com.h5.diet.activity.home.DailyDietDetailActivity;
import com.h5.diet.activity.market.MarketDetailActivity;
import com.h5.diet.activity.mealplan.MealPlanDetailActivity;
import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.activity.sport.SportDetailActivity;
import com.h5.diet.activity.talkeatdrink.TalkEatDrinkActivity;
import com.h5.diet.activity.talkeatdrink.TalkEatDrinkDetailActivity;
import com.h5.diet.activity.weight.WeightActivity;
import com.h5.diet.activity.welcome.LoadingActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;

/**
 * 类简述：导航，返回按钮点击事件监听
 */
class NavigateBackClickListener implements View.OnClickListener {

    final BaseActivity activity;

    NavigateBackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The weight check comes first, so a synced weight screen never reaches the isPaused test.
        if (activity instanceof WeightActivity && Common.isSynced) {
            activity.startActvity(activity, NavBottomActivity.class);
            Common.isSynced = false;
        } else if (Common.isPaused
                && (activity instanceof MealPlanDetailActivity
                || activity instanceof SpecialEventDetialActivity
                || activity instanceof DailyDietDetailActivity
                || activity instanceof SportDetailActivity
                || activity instanceof TalkEatDrinkDetailActivity
                || activity instanceof MarketDetailActivity)) {
            Common.isPaused = false;
            // Counts 0 and 1 pass this check. For example, a count of 1 starts LoadingActivity,
            // while a count of 2 only finishes.
            if (EnjoyApplication.getInstance().getActivityCount() <= 1) {
                activity.startActvity(activity, LoadingActivity.class);
            }
        } else if (activity
                instanceof TalkEatDrinkActivity) {
            Common.isPaused = false;
            // Needs both the static openLoading flag and a count of at most 2. openLoading is
            // reset only when the redirect happens, so with a count of 3 it stays set for a later
            // press.
            if (TalkEatDrinkActivity.openLoading && EnjoyApplication.getInstance().getActivityCount() <= 2) {
                TalkEatDrinkActivity.openLoading = false;
                activity.startActvity(activity, LoadingActivity.class);
            }
        }
        activity.finish();
    }
}
