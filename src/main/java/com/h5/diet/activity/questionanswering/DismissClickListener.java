/*
 * Click handler that only dismisses the question activity's shared dialog and changes no other
 * activity state.
 */
package com.h5.diet.activity.questionanswering;

import android.view.View;

class DismissClickListener implements View.OnClickListener{

	final IntelligentQuestionAnswerActivity activity;
	
	DismissClickListener(IntelligentQuestionAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
