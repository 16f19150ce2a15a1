/*
 * Reacts to a yes/no RadioGroup in a MealAfterRightAdapter row. It reports the chosen answer to
 * the adapter's actionListener, then fills the row's mainLayout with the matching solution list,
 * or hides the layout when that list is empty. Both lists and the row index are fixed when the
 * listener is built.
 */
package com.h5.diet.adapter;

import android.view.View;
import android.widget.RadioGroup;

import com.h5.diet.model.info.NewMealAfter;

import java.util.List;

class MealAfterCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final MealAfterRightAdapter adapter;
	private final MealAfterRightAdapter.RightViewHolder holder;
	private final NewMealAfter meal;
	private final List yesItems;
	private final int index;
	private final List noItems;

    MealAfterCheckedListener(MealAfterRightAdapter adapter, MealAfterRightAdapter.RightViewHolder rightViewHolder, NewMealAfter newMealAfter, List arrayList, int i, List arrayList2) {
        this.adapter = adapter;
        holder = rightViewHolder;
        meal = newMealAfter;
        yesItems = arrayList;
        index = i;
        noItems = arrayList2;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Check ids other than the two buttons' ids, such as the -1 a cleared group reports, fall
        // through and do nothing.
        if (checkedId == holder.yesButton.getId()) {
            // Arguments are the meal id, the answer id (posid for yes) and the meal id again, each
            // turned to text by StringBuilder, so id 12 becomes "12".
            adapter.actionListener.onAnswerChosen(
                    (new StringBuilder()).append(meal
                            .getId()).toString(),
                    (new StringBuilder()).append(meal
                            .getPosid()).toString(),
                    (new StringBuilder()).append(meal
                            .getId()).toString());
            // An empty list hides the area instead of rendering zero items; renderSolutions is not
            // called in that case.
            if (yesItems.size() > 0)
                adapter.renderSolutions(holder.mainLayout, yesItems, index);
            else
                holder.mainLayout.setVisibility(View.GONE);
        } else if (checkedId == holder.noButton.getId()) {
            // Same call shape as the yes branch, but with negid as the answer id.
            adapter.actionListener.onAnswerChosen(
                    (new StringBuilder()).append(meal
                            .getId()).toString(),
                    (new StringBuilder()).append(meal
                            .getNegid()).toString(),
                    (new StringBuilder()).append(meal
                            .getId()).toString());
            if (noItems.size() > 0)
                adapter.renderSolutions(holder.mainLayout, noItems, index);
            else
                holder.mainLayout.setVisibility(View.GONE);
        }
    }
}
