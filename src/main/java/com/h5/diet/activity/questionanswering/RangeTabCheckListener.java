/*
 * Maps the two top range tabs to pager pages 0 and 1, storing the choice in pendingPage before the
 * pager is switched. Any other checked id changes nothing.
 */
package com.h5.diet.activity.questionanswering;

import android.widget.RadioGroup;

import com.h5.diet.R;

//顶部菜单
class RangeTabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final IntelligentQuestionAnswerActivity activity;
	
	RangeTabCheckListener(IntelligentQuestionAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.one_five_btn:
				activity.pendingPage = 0;
				activity.viewPager.setCurrentItem(0);
				break;
			case R.id.five_ten_btn:
				activity.pendingPage = 1;
				activity.viewPager.setCurrentItem(1);
				break;
		}
	}
}
