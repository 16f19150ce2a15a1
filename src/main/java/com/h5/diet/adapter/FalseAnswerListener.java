/*
 * Click handler for the "no" button of a quiz row: it reports "0" with the owner's current
 * questionItem to the owner's questionListener, then swaps that row's check buttons for the
 * already-answered layout.
 */
package com.h5.diet.adapter;

import android.view.View;

class FalseAnswerListener implements View.OnClickListener {
	
    /**
     * questionItem and questionListener are read at click time, not bind time, so a later
     * setQuestionItem changes what this tap reports.
     */
    public void onClick(final View view) {
        owner.questionListener.onAnswer(owner.questionItem, "0");
        holder.checkLayout.setVisibility(View.GONE);
        holder.alreadyLayout.setVisibility(View.VISIBLE);
    }

    FalseAnswerListener(PlanTipsAdapter planTipsAdapter, com.h5.diet.adapter.PlanTipsAdapter.TipsViewHolder tipsviewholder) {
            super();
            this.owner = planTipsAdapter;
            this.holder = tipsviewholder;
    }

    private final PlanTipsAdapter.TipsViewHolder holder;
    final PlanTipsAdapter owner;
}
