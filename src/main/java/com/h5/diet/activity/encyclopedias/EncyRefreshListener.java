package com.h5.diet.activity.encyclopedias;

import android.widget.ListView;

import com.h5.diet.view.ui.refresh.PullToRefreshBase;

import java.util.List;

class EncyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	private final EncyActivity.EncyPagerAdapter tabState;

	EncyRefreshListener(EncyActivity.EncyPagerAdapter tabState) {
		this.tabState = tabState;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		tabState.pageStart[tabState.currentPage] = 0;
		if (tabState.pageData.get(tabState.currentPage) != null) {
			((List) tabState.pageData.get(tabState.currentPage)).clear();
		}
		tabState.activity.requestList(tabState.pageStart[tabState.currentPage],
				tabState.typeIdList[tabState.currentPage]);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		tabState.pageStart[tabState.currentPage] += tabState.activity.pageSize;
		tabState.activity.requestList(tabState.pageStart[tabState.currentPage],
				tabState.typeIdList[tabState.currentPage]);
	}
}
