/*
 * Drives paging for one favorites page of the pager. Each page keeps its own offset in pageOffsets
 * and its request type in pageTypes, both indexed by the adapter's position.
 */
package com.h5.diet.activity.user;

import android.widget.ListView;

import com.h5.diet.view.ui.refresh.PullToRefreshBase;

class FavoriteRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	final MyFavoriteNewActivity.FavoritePagerAdapter pagerAdapter;

	FavoriteRefreshListener(MyFavoriteNewActivity.FavoritePagerAdapter facoritePagerAdapter) {
		pagerAdapter = facoritePagerAdapter;

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down restarts at offset 0 and empties the held list, so old rows are dropped before
		// the first page is requested again.
		pagerAdapter.pageOffsets[pagerAdapter.position] = 0;
		if (pagerAdapter.outer.favoriteLists.get(pagerAdapter.position) != null) {
			pagerAdapter.outer.favoriteLists.get(pagerAdapter.position).clear();
		}

		pagerAdapter.outer.requestFavorites(pagerAdapter.pageOffsets[pagerAdapter.position],
				pagerAdapter.pageTypes[pagerAdapter.position]);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up advances the offset by one page, for example from 0 to pageSize, and then
		// requests that page.
		pagerAdapter.pageOffsets[pagerAdapter.position] += pagerAdapter.outer.pageSize;
		pagerAdapter.outer.requestFavorites(pagerAdapter.pageOffsets[pagerAdapter.position],
				pagerAdapter.pageTypes[pagerAdapter.position]);
	}

}
