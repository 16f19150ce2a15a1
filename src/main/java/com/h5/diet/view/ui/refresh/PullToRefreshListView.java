/*
 * Pull-to-refresh wrapper around a ListView that judges readiness from the list's scroll position
 * and refuses new pulls while setLoading(true) is in effect. The adapter and listener setters pass
 * straight through to the inner list.
 */
package com.h5.diet.view.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的 ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	private boolean loading;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		listView.setId(android.R.id.list);
		listView.addHeaderView(new View(context), null, false); // 下拉头占第 0 行: 调用方按 position-1 取数据
		return listView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView lv = getRefreshableView();
		// An empty list counts as being at both ends, so either pull is allowed.
		if (lv.getCount() == 0) {
			return true;
		}
		if (lv.getFirstVisiblePosition() == 0) {
			View first = lv.getChildAt(0);
			// Ready only when row 0 is visible and its top is not above the top padding; e.g. a
			// first child at top -5 with zero padding is not ready.
			return first == null || first.getTop() >= lv.getPaddingTop();
		}
		return false;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView lv = getRefreshableView();
		int count = lv.getCount();
		if (count == 0) {
			return true;
		}
		if (lv.getLastVisiblePosition() >= count - 1) {
			View last = lv.getChildAt(lv.getChildCount() - 1);
			// Likewise the last row must be visible and end within the bottom padding.
			return last == null || last.getBottom() <= lv.getHeight() - lv.getPaddingBottom();
		}
		return false;
	}

	/** 正在加载一页时为 true */
	public void setLoading(boolean loading) {
		// Pulls are refused while this is true, so the caller must set it back to false after each
		// load.
		this.loading = loading;
	}

	@Override
	protected boolean isLoading() {
		return loading;
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		getRefreshableView().setOnScrollListener(listener);
	}
}
