/*
 * Forwards a click to the MealAfterRightAdapter's actionListener as onWeixinClick, passing the
 * SolutionEntity bound when the listener was made.
 */
package com.h5.diet.adapter;

import android.view.View;

import com.h5.diet.model.info.SolutionEntity;

class SolutionRemoveClickListener implements  View.OnClickListener {

	final MealAfterRightAdapter adapter;
	private final SolutionEntity solution;

    SolutionRemoveClickListener(MealAfterRightAdapter adapter, SolutionEntity solutionEntity) {
        this.adapter = adapter;
        solution = solutionEntity;
    }

    @Override
    public void onClick(View v) {
        adapter.actionListener.onWeixinClick(solution);
    }
}
