/*
 * No-op callback base for SwipeListView; subclasses override only the events they need.
 */
package com.h5.diet.view.ui.swipelistview;

/**
 * 侧滑列表的事件 (默认不做事, 按需覆盖)
 */
public class BaseSwipeListViewListener {

	public void onOpened(int position, boolean toRight) {
	}

	public void onClosed(int position, boolean fromRight) {
	}

	public void onClickFrontView(int position) {
	}
}
