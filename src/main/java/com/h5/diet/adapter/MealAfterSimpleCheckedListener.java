/*
 * Reports a yes or no choice from a MealAfterRightAdapter row's RadioGroup to the adapter's
 * actionListener, without touching the row's layout. Yes sends the meal's posid as the answer id
 * and no sends its negid; the first and third arguments are both the meal id as text.
 */
package com.h5.diet.adapter;

import android.widget.RadioGroup;

import com.h5.diet.model.info.NewMealAfter;

class MealAfterSimpleCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final MealAfterRightAdapter adapter;
	private final MealAfterRightAdapter.RightViewHolder holder;
	private final NewMealAfter meal;

    MealAfterSimpleCheckedListener(MealAfterRightAdapter adapter, MealAfterRightAdapter.RightViewHolder rightViewHolder, NewMealAfter newMealAfter) {
        this.adapter = adapter;
        holder = rightViewHolder;
        meal = newMealAfter;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Matching is by the holder's button ids, so any other id, such as -1 after the group is
        // cleared, is ignored.
        if (checkedId == holder.yesButton.getId()) {
            adapter.actionListener.onAnswerChosen(
                    (new StringBuilder()).append(meal
                            .getId()).toString(),
                    (new StringBuilder()).append(meal
                            .getPosid()).toString(),
                    (new StringBuilder()).append(meal
                            .getId()).toString());
        } else if (checkedId == holder.noButton.getId()) {
            adapter.actionListener.onAnswerChosen(
                    (new StringBuilder()).append(meal
                            .getId()).toString(),
                    (new StringBuilder()).append(meal
                            .getNegid()).toString(),
                    (new StringBuilder()).append(meal
                            .getId()).toString());
        }
    }
}
