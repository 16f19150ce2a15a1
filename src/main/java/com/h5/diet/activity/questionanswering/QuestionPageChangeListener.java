/*
 * Keeps the two range radio buttons in step with the ViewPager: selecting page 0 checks the first
 * button and clears the second, and page 1 does the reverse.
 */
package com.h5.diet.activity.questionanswering;

import android.support.v4.view.ViewPager;

class QuestionPageChangeListener implements ViewPager.OnPageChangeListener {
    final IntelligentQuestionAnswerActivity activity;

    QuestionPageChangeListener(IntelligentQuestionAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Any other position leaves both buttons unchanged, and the scroll callbacks are ignored.
        if (position == 0) {
            activity.oneFiveButton.setChecked(true);
            activity.fiveTenButton.setChecked(false);
        } else if (position == 1) {
            activity.oneFiveButton.setChecked(false);
            activity.fiveTenButton.setChecked(true);
        }
    }
}
