/*
 * Click handler for the "yes" button of a quiz row: it reports "1" with the owner's current
 * questionItem to the owner's questionListener, then swaps that row's check buttons for the
 * already-answered layout.
 */
package com.h5.diet.adapter;

import android.view.View;

class TrueAnswerListener implements View.OnClickListener {
	
    /**
     * The row switches to the answered state right after the callback returns, whatever the
     * listener does with the answer.
     */
    public void onClick(final View view) {
        owner.questionListener.onAnswer(owner.questionItem, "1");
        holder.checkLayout.setVisibility(View.GONE);
        holder.alreadyLayout.setVisibility(View.VISIBLE);
    }

    TrueAnswerListener(PlanTipsAdapter planTipsAdapter, com.h5.diet.adapter.PlanTipsAdapter.TipsViewHolder tipsviewholder) {
            super();
            this.owner = planTipsAdapter;
            this.holder = tipsviewholder;
    }

    private final PlanTipsAdapter.TipsViewHolder holder;
    final PlanTipsAdapter owner;
}
