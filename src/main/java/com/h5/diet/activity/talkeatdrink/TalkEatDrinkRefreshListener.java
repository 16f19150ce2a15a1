/*
 * Pull-to-refresh callbacks for the talk-eat-drink list; each one sets the activity's pageIndex
 * and then calls loadList.
 */
package com.h5.diet.activity.talkeatdrink;

import android.widget.ListView;

import com.h5.diet.view.ui.refresh.PullToRefreshBase;

/** 下拉刷新第一页，上拉加载下一页 */
class TalkEatDrinkRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final TalkEatDrinkActivity activity;

	TalkEatDrinkRefreshListener(TalkEatDrinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageIndex = 0;
		activity.loadList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// pageIndex grows by pageSize on each pull-up, so with a pageSize of 10 it runs 0, 10, 20;
		// the result handler treats 0 as a fresh load.
		activity.pageIndex += activity.pageSize;
		activity.loadList();
	}
}
