/*
 * Hides the static toastLayout view of NavHomeMainActivity when the animation ends. Start and
 * repeat are ignored, and the null check covers the field not being set.
 */
package com.h5.diet.activity.nav;

import android.view.View;
import android.view.animation.Animation;

/**
 * 提示条动画结束后隐藏提示条
 */
class ToastAnimationListener implements Animation.AnimationListener {

    final NavHomeMainActivity activity;

    ToastAnimationListener(NavHomeMainActivity activity) {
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
        if (NavHomeMainActivity.toastLayout != null) {
            NavHomeMainActivity.toastLayout.setVisibility(View.GONE);
        }
    }
}
