/*
 * Reports the row's question item and position to QuestionAnswerAdapter's AnswerListener with
 * answer code "2" when the analysis button is clicked. The listener must already be set, since it
 * is called without a null check.
 */
package com.h5.diet.adapter;

import android.view.View;

import com.h5.diet.model.info.IntelligentQuestionAnswerInfoItem;

final class AnalysisListener implements View.OnClickListener {
	/**
	 * 可以访问外部类的变量和方法
	 */
	final QuestionAnswerAdapter adapter;

	private final IntelligentQuestionAnswerInfoItem item;

	private final int position;

	AnalysisListener(final QuestionAnswerAdapter adapter, final IntelligentQuestionAnswerInfoItem item, final int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		// 回调过去 显示出问题的答案
		adapter.answerListener.onAnswer(item, "2", position);
	}
}
