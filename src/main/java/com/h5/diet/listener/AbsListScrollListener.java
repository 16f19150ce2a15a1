/*
 * Scroll listener that also reports when a list reaches its top or bottom.
 */
package com.h5.diet.listener;

import android.widget.AbsListView;

public interface AbsListScrollListener extends AbsListView.OnScrollListener {

	void onReachTop (AbsListView view);

	void onReachBottom (AbsListView view);
}
