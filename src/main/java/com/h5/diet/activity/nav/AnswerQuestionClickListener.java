/*
 * Click handler that swaps the ask dialog for an answer popup. It dismisses the activity's
 * askDialog, builds an AnswerQuestionPopwindow from the item's content and shows it centred over
 * homeEatContainer.
 */
package com.h5.diet.activity.nav;

import android.view.Gravity;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.model.info.IntelligentQuestionAnswerInfoItem;
import com.h5.diet.view.popwindow.AnswerQuestionPopwindow;

class AnswerQuestionClickListener implements View.OnClickListener {
    final NavHomeNewActivity activity;
    private final IntelligentQuestionAnswerInfoItem item;

    AnswerQuestionClickListener(NavHomeNewActivity activity,
            IntelligentQuestionAnswerInfoItem item) {
        super();
        this.activity = activity;
        this.item = item;

    }

    @Override
    public void onClick(View view) {
        activity.askDialog.dismiss();
        // The new popup is stored in the activity's shared answerPopwindow field, which replaces
        // any popup reference held there before.
        activity.answerPopwindow = new AnswerQuestionPopwindow(activity.context, 2,
                item.getContent());
        activity.answerPopwindow.setAnimationStyle(R.style.PopupAnimation);
        activity.answerPopwindow.showAtLocation(activity.homeEatContainer, Gravity.CENTER, 0, 0);
    }
}
