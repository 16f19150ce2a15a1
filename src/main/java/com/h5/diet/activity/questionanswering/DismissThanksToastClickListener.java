/*
 * Click handler with the same steps as the other thanks handler. It dismisses the shared dialog
 * and sets loaded to false. It then shows the answer-done toast only if answer info exists,
 * carries ask info, and has an isOver that reads Y.
 */
package com.h5.diet.activity.questionanswering;

import android.view.View;

import com.h5.diet.util.StringUtil;
import com.h5.diet.view.ui.ThanksToast;

class DismissThanksToastClickListener implements View.OnClickListener {

	final IntelligentQuestionAnswerActivity activity;
	
	DismissThanksToastClickListener(IntelligentQuestionAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		activity.loaded = false;
		if (activity.answerInfo != null && activity.answerInfo.getAskInfo() != null
				&& StringUtil.trimOrEmpty(activity.answerInfo.getAskInfo().getIsOver()).equals("Y")) {
			ThanksToast.getAnswerDoneToast(activity.context).show();
		}
	}
}
