/*
 * Click handler for a button on a PressTheActivity dialog: it closes the activity's ask dialog,
 * then starts the intelligent question-answer screen with the new-task flag.
 */
package com.h5.diet.activity.shake;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.questionanswering.IntelligentQuestionAnswerActivity;

class ShowQuestion1Listener implements View.OnClickListener {
    final PressTheActivity activity;

    ShowQuestion1Listener(PressTheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.askDialog.dismiss();
        activity.startActvity(activity.context, IntelligentQuestionAnswerActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
