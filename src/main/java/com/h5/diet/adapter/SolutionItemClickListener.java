/*
 * Handles a click on one solution entry in a MealAfterRightAdapter row, identified by its row
 * position and child position.
 */
package com.h5.diet.adapter;

import android.view.View;

import com.h5.diet.model.info.SolutionEntity;
import com.h5.diet.util.AnimationHelper;
import com.h5.diet.util.StringUtil;

class SolutionItemClickListener implements View.OnClickListener {

	final MealAfterRightAdapter adapter;
	private final SolutionEntity solution;
	private final int position;
	private final int childPosition;

    SolutionItemClickListener(MealAfterRightAdapter adapter, SolutionEntity solutionEntity, int i, int j) {
        this.adapter = adapter;
        solution = solutionEntity;
        position = i;
        childPosition = j;
    }

    @Override
    public void onClick(View v) {
        // Only an upIsMe of 0 acts: the view plays the click animation and the click is reported
        // with the solution id parsed by StringUtil.parseIntClampZero. Any other value ignores the
        // click.
        if (solution.getUpIsMe() == 0) {
            v.startAnimation(
                    AnimationHelper.getClickAnimation(adapter.context));
            adapter.actionListener.onPraiseClick(
                    position, childPosition, v, StringUtil.parseIntClampZero(solution.getId()));
        }
    }
}
