/*
 * Click handler that dismisses the AnswerQuestionPopwindow it was built with and does nothing
 * else.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

/**
 * Component on click listener
 * */
class AnswerQuestionCloseListener implements View.OnClickListener {
	final AnswerQuestionPopwindow popWindow;

	AnswerQuestionCloseListener(AnswerQuestionPopwindow popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public void onClick(View v) {
		popWindow.dismiss();
	}
}
