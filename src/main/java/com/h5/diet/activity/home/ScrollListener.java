/*
 * Scroll listener for DailyDietActivity whose two callbacks do nothing, so the scroll position
 * plays no part in paging.
 */
package com.h5.diet.activity.home;

import android.widget.AbsListView;

/**
 * 列表滚动监听（分页由上拉刷新完成，滚动时无需额外处理）
 */
class ScrollListener implements AbsListView.OnScrollListener {

    final DailyDietActivity activity;

    ScrollListener(DailyDietActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
