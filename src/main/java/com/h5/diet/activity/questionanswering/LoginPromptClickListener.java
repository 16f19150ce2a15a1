/*
 * Click handler that closes the activity's shared dialog and then opens the user login screen
 * through the activity's own start helper.
 */
package com.h5.diet.activity.questionanswering;

import android.view.View;

import com.h5.diet.activity.login.UserLoginActivity;

class LoginPromptClickListener implements View.OnClickListener {
	
	final IntelligentQuestionAnswerActivity activity;
	
	LoginPromptClickListener(IntelligentQuestionAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		activity.startActvity(activity.context, UserLoginActivity.class);
	}

}
