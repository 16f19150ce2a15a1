/*
 * Handles paging for the current pager tab. Pull-down clears that tab's list and restarts from
 * offset 0, and pull-up moves the tab's offset forward by the activity's page size. Both then
 * request the list for that tab's type id.
 */
package com.h5.diet.activity.encyclopedias;

import android.widget.ListView;

import com.h5.diet.view.ui.refresh.PullToRefreshBase;

import java.util.List;

class EncyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	private final EncyActivity.EncyPagerAdapter pagerAdapter;

	EncyRefreshListener(EncyActivity.EncyPagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		pagerAdapter.pageStart[pagerAdapter.currentPage] = 0;
		if (pagerAdapter.pageData.get(pagerAdapter.currentPage) != null) {
			((List) pagerAdapter.pageData.get(pagerAdapter.currentPage)).clear();
		}
		pagerAdapter.activity.requestList(pagerAdapter.pageStart[pagerAdapter.currentPage],
				pagerAdapter.typeIdList[pagerAdapter.currentPage]);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Offsets are kept per tab: with a page size of 10, pull-ups on one tab request 10, 20,
		// 30, while other tabs keep their own offsets.
		pagerAdapter.pageStart[pagerAdapter.currentPage] += pagerAdapter.activity.pageSize;
		pagerAdapter.activity.requestList(pagerAdapter.pageStart[pagerAdapter.currentPage],
				pagerAdapter.typeIdList[pagerAdapter.currentPage]);
	}
}
