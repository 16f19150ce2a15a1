/*
 * Handles the false button of a question row: it makes the button unclickable, reports answer code
 * "0" with the item and position to the adapter's AnswerListener, and then sets the row's answer
 * text.
 */
package com.h5.diet.adapter;

import android.view.View;

import com.h5.diet.model.info.IntelligentQuestionAnswerInfoItem;

final class FalseAnswerListener2 implements View.OnClickListener {
	/**
	 * 可以访问外部类的变量和方法
	 */
	final QuestionAnswerAdapter adapter;

	private final IntelligentQuestionAnswerInfoItem item;

	private final int position;

	/**
	 * The holder of the row this listener was bound to; getView binds a new listener whenever the
	 * row is reused.
	 */
	private final QuestionAnswerAdapter.QuestionViewHolder holder;

	FalseAnswerListener2(final QuestionAnswerAdapter adapter, final IntelligentQuestionAnswerInfoItem item, final int position, final QuestionAnswerAdapter.QuestionViewHolder holder) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(final View v) {
		// 为了防止重复提交
		v.setClickable(false);
		// 回调告诉错误多
		adapter.answerListener.onAnswer(item, "0", position);
		// 判断如果之前的数据是错的
		if (item.getCorrect().equals("0")) {
			holder.answerView.setText("");
		} else {
			holder.answerView.setText("");
		}
	}
}
