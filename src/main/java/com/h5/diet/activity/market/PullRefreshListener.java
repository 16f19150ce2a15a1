/*
 * Drives paging of the market product list from pull gestures, using pageIndex as an item offset.
 */
package com.h5.diet.activity.market;

import android.widget.ListView;

import com.h5.diet.view.ui.refresh.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final MarketMainActivity activity;

	PullRefreshListener(MarketMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageIndex = 0;
		activity.products.clear();
		activity.loadProducts();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Example: with pageSize 10, successive pull-ups request offsets 10, 20 and 30, and each
		// page is appended to the list.
		activity.pageIndex = activity.pageIndex + activity.pageSize;
		activity.loadProducts();
	}
}
