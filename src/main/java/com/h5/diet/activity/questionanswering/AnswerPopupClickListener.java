/*
 * Click handler that closes the activity's shared dialog and opens the answer popup for one
 * question item, centred over the activity's main layout. It writes the new popup into the
 * activity's answerPopwindow field. When the activity's latest answer result marks the question as
 * over, a thanks toast follows.
 */
package com.h5.diet.activity.questionanswering;

import android.view.Gravity;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.model.info.IntelligentQuestionAnswerInfoItem;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.popwindow.AnswerQuestionPopwindow;
import com.h5.diet.view.ui.ThanksToast;

class AnswerPopupClickListener implements View.OnClickListener {

	final IntelligentQuestionAnswerActivity activity;
	
	private final IntelligentQuestionAnswerInfoItem item;

	AnswerPopupClickListener(IntelligentQuestionAnswerActivity activity, IntelligentQuestionAnswerInfoItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		// The popup is built from this item's content, with the fixed argument 2 passed through as
		// it stands.
		activity.answerPopwindow = new AnswerQuestionPopwindow(activity.context, 2, item.getContent());
		activity.answerPopwindow.setAnimationStyle(R.style.PopupAnimation);
		activity.answerPopwindow.showAtLocation(activity.mainLayout, Gravity.CENTER, 0, 0);
		// The toast needs a loaded answer result that has ask info and an isOver value that reads
		// as Y.
		if (activity.answerInfo != null && activity.answerInfo.getAskInfo() != null
				&& StringUtil.trimOrEmpty(activity.answerInfo.getAskInfo().getIsOver()).equals("Y")) {
			ThanksToast.getAnswerDoneToast(activity.context).show();
		}
	}
}
