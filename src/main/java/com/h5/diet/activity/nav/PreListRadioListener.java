/*
 * Reacts to a two-way choice on one preference item of NavHomeMainActivity. The checked radio id
 * picks the positive or the negative branch. Each branch sends the item's id and the matching
 * option id through requestPreSave. It then fills two text views from the matching answer text via
 * splitAnswer: true gives the description view and false gives the detail view.
 */
package com.h5.diet.activity.nav;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.h5.diet.model.info.PreListEntity;

class PreListRadioListener implements RadioGroup.OnCheckedChangeListener {
    final NavHomeMainActivity activity;
    private final RadioButton positiveButton;
    private final PreListEntity entity;
    private final TextView answerDescText;
    private final TextView answerDetailText;
    private final RadioButton negativeButton;

    PreListRadioListener(NavHomeMainActivity activity,
            RadioButton positiveButton, PreListEntity entity, TextView answerDescText,
            TextView answerDetailText, RadioButton negativeButton) {

        this.activity = activity;
        this.positiveButton = positiveButton;
        this.entity = entity;
        this.answerDescText = answerDescText;
        this.answerDetailText = answerDetailText;
        this.negativeButton = negativeButton;
    }

    /**
     * 选中勾选条件,重写当前项
     * @param group
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Button ids are compared at call time. A checkedId matching neither button, such as -1
        // when the group is cleared, saves nothing and leaves both texts unchanged.
        if (checkedId == positiveButton.getId()) {
            activity.requestPreSave(entity.getId(), entity.getPosid());
            answerDescText.setText(activity.splitAnswer(
                    entity.getPositive(), true));
            answerDetailText
                    .setText(activity.splitAnswer(entity.getPositive(), false));
        } else if (checkedId == negativeButton.getId()) {
            // The negative branch mirrors the positive one, using getNegid for the save and
            // getNegative for both texts.
            activity.requestPreSave(entity.getId(), entity.getNegid());
            answerDescText.setText(activity.splitAnswer(
                    entity.getNegative(), true));
            answerDetailText.setText(activity.splitAnswer(entity.getNegative(),
                    false));
        }
    }
}
