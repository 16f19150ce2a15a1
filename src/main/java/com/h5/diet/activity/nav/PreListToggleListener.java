/*
 * Reacts to a toggle on a preference item in NavHomeNewActivity. When a user is logged in, it
 * saves the positive or negative option id through savePrebootChoice. In every case it shows the
 * matching positive or negative text in statusText.
 */
package com.h5.diet.activity.nav;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.h5.diet.model.info.PreListEntity;

class PreListToggleListener implements
        CompoundButton.OnCheckedChangeListener {
    final NavHomeNewActivity activity;
    private final PreListEntity entity;
    private final TextView statusText;

    PreListToggleListener(NavHomeNewActivity activity,
            PreListEntity entity, TextView statusText) {
        super();
        this.activity = activity;
        this.entity = entity;
        this.statusText = statusText;

    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean change) {// 修改TextView显示文字
        // With no loginUser nothing is saved, but the label below still follows the new checked
        // state.
        if (activity.loginUser != null) {// 已登录
            if (change) {
                activity.savePrebootChoice(entity.getId(),
                        entity.getPosid());
            } else {
                activity.savePrebootChoice(entity.getId(),
                        entity.getNegid());
            }
        }

        if (change) {

            statusText.setText(entity.getPositive());
        } else {
            statusText.setText(entity.getNegative());
        }
    }
}
