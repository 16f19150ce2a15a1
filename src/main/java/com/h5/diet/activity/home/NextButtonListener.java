/*
 * Returns to NavBottomActivity with index "0" in the bundle. FLAG_ACTIVITY_CLEAR_TOP clears any
 * activities above an existing instance.
 */
package com.h5.diet.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.h5.diet.activity.nav.NavBottomActivity;

/**
 * 标题栏右侧按钮：回到首页
 */
class NextButtonListener implements View.OnClickListener {

    final DailyDietActivity activity;

    NextButtonListener(DailyDietActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("index", "0");
        activity.startActvity(activity.context, NavBottomActivity.class, bundle,
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
