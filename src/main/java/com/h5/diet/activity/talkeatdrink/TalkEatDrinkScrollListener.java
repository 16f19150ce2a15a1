/*
 * Receives list scroll callbacks for the talk-eat-drink screen; both callbacks have empty bodies,
 * so scrolling triggers no work here.
 */
package com.h5.diet.activity.talkeatdrink;

import android.widget.AbsListView;

class TalkEatDrinkScrollListener implements AbsListView.OnScrollListener {

	final TalkEatDrinkActivity activity;

	TalkEatDrinkScrollListener(TalkEatDrinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
