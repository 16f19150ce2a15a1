/*
 * Click handler that leaves the question screen for the bottom-navigation home. It dismisses the
 * dialog, resets loaded, turns the app's debug mode on and sets the city id to 0. It then launches
 * the home with index 2, shows the thanks toast when the question is over, and finishes this
 * activity.
 */
package com.h5.diet.activity.questionanswering;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.ui.ThanksToast;

class FinishToHomeClickListener implements  View.OnClickListener{

	final IntelligentQuestionAnswerActivity activity;
	
	FinishToHomeClickListener(IntelligentQuestionAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		activity.loaded = false;
		activity.app.setDebugMode(true);
		Bundle bundle = new Bundle();
		bundle.putString("index", "2");
		activity.app.setCityId(0);
		// With CLEAR_TOP, any activities above an existing NavBottomActivity in the task are
		// closed before it is shown.
		activity.startActvity(activity.context, NavBottomActivity.class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (activity.answerInfo != null && activity.answerInfo.getAskInfo() != null
				&& StringUtil.trimOrEmpty(activity.answerInfo.getAskInfo().getIsOver()).equals("Y")) {
			ThanksToast.getAnswerDoneToast(activity.context).show();
		}
		activity.finish();
	}
}
