/*
 * Drives a list that refreshes from both ends by calling it from code. startRefresh(true)
 * refreshes from the header and startRefresh(false) from the footer, and each calls the matching
 * listener method while that side is shown. onRefreshComplete ends the refresh and hides the
 * header.
 */
package com.h5.diet.view.ui.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A pull calls the refresh listener (down or up by the side pulled); onRefreshComplete ends it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshListViewTest {

	@Test
	public void pullsReachTheListenerAndComplete() {
		PullToRefreshListView list = new PullToRefreshListView(RuntimeEnvironment.getApplication());
		// BOTH lets either side refresh, and the test uses each in turn.
		list.setMode(PullToRefreshBase.Mode.BOTH);
		final List<String> calls = new ArrayList<String>();
		list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Header visibility is read when the callback runs, so down:true means the header
				// is already shown by then.
				calls.add("down:" + refreshView.isHeaderShown());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				calls.add("up:" + refreshView.isFooterShown());
			}
		});
		list.startRefresh(true);
		assertTrue(list.isRefreshing());
		list.onRefreshComplete();
		assertFalse(list.isRefreshing());
		assertFalse(list.isHeaderShown());
		list.startRefresh(false);
		list.onRefreshComplete();
		// There is one call per start, in order, and onRefreshComplete adds no calls of its own.
		assertEquals("[down:true, up:true]", calls.toString());
		assertTrue(list.getRefreshableView() instanceof ListView);
	}
}
