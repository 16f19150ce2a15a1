/*
 * Handles taps on a question list row by hiding the tapped row's view.
 */
package com.h5.diet.activity.questionanswering;

import android.view.View;
import android.widget.AdapterView;

/**
 * 问题列表点击消失
 */
class AnswerItemHideListener implements AdapterView.OnItemClickListener {

	final IntelligentQuestionAnswerActivity.QuestionPagerAdapter adapter;
	
	AnswerItemHideListener(IntelligentQuestionAnswerActivity.QuestionPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// GONE also gives up the row's space in the layout, and the item's data in the list is not
		// changed.
		view.setVisibility(View.GONE);
	}
}
