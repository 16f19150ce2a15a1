package com.h5.diet.activity.user;

import android.widget.ListView;

import com.h5.diet.view.ui.refresh.PullToRefreshBase;

class FavoriteRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	final MyFavoriteNewActivity.FavoritePagerAdapter tab;

	FavoriteRefreshListener(MyFavoriteNewActivity.FavoritePagerAdapter facoritePagerAdapter) {
		tab = facoritePagerAdapter;

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		tab.pageOffsets[tab.position] = 0;
		if (tab.outer.favoriteLists.get(tab.position) != null) {
			tab.outer.favoriteLists.get(tab.position).clear();
		}

		tab.outer.requestFavorites(tab.pageOffsets[tab.position],
				tab.pageTypes[tab.position]);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		tab.pageOffsets[tab.position] += tab.outer.pageSize;
		tab.outer.requestFavorites(tab.pageOffsets[tab.position],
				tab.pageTypes[tab.position]);
	}

}
