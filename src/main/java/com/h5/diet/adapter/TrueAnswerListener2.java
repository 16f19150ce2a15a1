/*
 * Handles the true button of a question row: it makes the button unclickable, reports answer code
 * "1" with the item and position to the adapter's AnswerListener, and then sets the row's answer
 * text.
 */
package com.h5.diet.adapter;

import android.view.View;

import com.h5.diet.model.info.IntelligentQuestionAnswerInfoItem;

final class TrueAnswerListener2 implements View.OnClickListener {
	/**
	 * 可以访问外部类的变量和方法
	 */
	final QuestionAnswerAdapter adapter;

	private final IntelligentQuestionAnswerInfoItem item;

	private final int position;

	private final QuestionAnswerAdapter.QuestionViewHolder holder;

	TrueAnswerListener2(final QuestionAnswerAdapter adapter, final IntelligentQuestionAnswerInfoItem item, final int position, final QuestionAnswerAdapter.QuestionViewHolder holder) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(final View v) {
		// 为了防治重复点击
		v.setClickable(false);
		adapter.answerListener.onAnswer(item, "1", position);
		// getCorrect is read after the callback and must not be null, since equals is called on
		// it.
		if (item.getCorrect().equals("0")) {
			holder.answerView.setText("");
		} else {
			holder.answerView.setText("");
		}
	}
}
