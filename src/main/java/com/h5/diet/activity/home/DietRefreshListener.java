/*
 * Same paging as BcpRefreshListener, but for the Mrhjs list. Pull-down resets currentIndex to 0
 * and sets reloadList, pull-up adds pageSize, and both then call requestMrhjs.
 */
package com.h5.diet.activity.home;

import android.widget.ListView;

import com.h5.diet.view.ui.refresh.PullToRefreshBase;

/**
 * 下拉刷新从第一页重新加载，上拉加载下一页
 */
class DietRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final DailyDietActivity activity;

    DietRefreshListener(DailyDietActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.currentIndex = 0;
        // reloadList makes DietHttpHandler clear messages before it adds the first page.
        activity.reloadList = true;
        activity.requestMrhjs();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.currentIndex = activity.currentIndex + activity.pageSize;
        activity.requestMrhjs();
    }
}
