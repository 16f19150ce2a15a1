/*
 * Back-button handler for a BaseFragmentActivity. Before finishing, it may open another screen,
 * chosen by the activity's concrete class and by the shared flags in Common and
 * TalkEatDrinkActivity. Branches are tried in order and only the first match runs. The flags a
 * taken branch reads are cleared, and the activity finishes whether or not any branch matched.
 */
package com.h5.diet.activity;

import android.view.View;

import com.h5.diet.activity.compare.CompareMainActivity;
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
import com.h5.diet.fragment.user.MyAndFamilyMainFragment;

/**
 * 类简述：导航，返回按钮点击事件监听（FragmentActivity 或 BaseFragmentActivity）
 */
class FragmentNavigateBackClickListener implements View.OnClickListener {

    final BaseFragmentActivity activity;

    FragmentNavigateBackClickListener(BaseFragmentActivity baseFragmentActivity) {
        this.activity = baseFragmentActivity;
    }

    @Override
    public void onClick(View v) {
        // Casting to Object lets instanceof compile whatever the relation between these classes
        // and BaseFragmentActivity. A synced weight screen opens NavBottomActivity and clears
        // Common.isSynced, so the next back press there only finishes.
        if ((Object) activity instanceof WeightActivity && Common.isSynced) {
            activity.startActvity(activity, NavBottomActivity.class);
            Common.isSynced = false;
        } else if (Common.isPaused
                && ((Object) activity instanceof MealPlanDetailActivity
                || (Object) activity instanceof SpecialEventDetialActivity
                || (Object) activity instanceof DailyDietDetailActivity
                || (Object) activity instanceof SportDetailActivity
                || (Object) activity instanceof TalkEatDrinkDetailActivity
                || (Object) activity instanceof MarketDetailActivity)) {
            // isPaused is cleared whether or not LoadingActivity starts. Activity counts of 0 or 1
            // start LoadingActivity; a count of 2 or more only finishes.
            Common.isPaused = false;
            if (EnjoyApplication.getInstance().getActivityCount() == 1 || EnjoyApplication.getInstance().getActivityCount() == 0) {
                activity.startActvity(activity, LoadingActivity.class);
            }
        } else if ((Object) activity
                instanceof TalkEatDrinkActivity) {
            // isPaused is cleared here too. Only openLoading decides the redirect, with no
            // activity-count check, and it is reset once used.
            Common.isPaused = false;
            if (TalkEatDrinkActivity.openLoading) {
                TalkEatDrinkActivity.openLoading = false;
                activity.startActvity(activity, LoadingActivity.class);
            }
        }else if(activity instanceof CompareMainActivity){
            activity.startActvity(activity, MyAndFamilyMainFragment.class);
        }
        // Runs after every branch, and also when none matched.
        activity.finish();
    }
}
