/*
 * Hides the static naviHomeToastRl view of NavHomeNewActivity when the animation ends. Start and
 * repeat are ignored, and the null check covers the field not being set.
 */
package com.h5.diet.activity.nav;

import android.view.View;
import android.view.animation.Animation;

/**
 * 提示条动画结束后隐藏提示条
 */
class AnimationEndListener implements Animation.AnimationListener {

    final NavHomeNewActivity activity;

    AnimationEndListener(NavHomeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (NavHomeNewActivity.naviHomeToastRl != null) {
            NavHomeNewActivity.naviHomeToastRl.setVisibility(View.GONE);
        }
    }
}
