package com.h5.diet.activity.nav;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.h5.diet.model.info.PreListEntity;

class PreListRadioListener implements RadioGroup.OnCheckedChangeListener {
    final NavHomeMainActivity activity;
    private final RadioButton positiveButton;
    private final PreListEntity entity;
    private final TextView positiveText;
    private final TextView negativeText;
    private final RadioButton negativeButton;

    PreListRadioListener(NavHomeMainActivity activity,
            RadioButton positiveButton, PreListEntity entity, TextView positiveText,
            TextView negativeText, RadioButton negativeButton) {

        this.activity = activity;
        this.positiveButton = positiveButton;
        this.entity = entity;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.negativeButton = negativeButton;
    }

    /**
     * 选中勾选条件,重写当前项
     * @param group
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (checkedId == positiveButton.getId()) {
            activity.requestPreSave(entity.getId(), entity.getPosid());
            positiveText.setText(activity.splitAnswer(
                    entity.getPositive(), true));
            negativeText
                    .setText(activity.splitAnswer(entity.getPositive(), false));
        } else if (checkedId == negativeButton.getId()) {
            activity.requestPreSave(entity.getId(), entity.getNegid());
            positiveText.setText(activity.splitAnswer(
                    entity.getNegative(), true));
            negativeText.setText(activity.splitAnswer(entity.getNegative(),
                    false));
        }
    }
}
