/*
 * Checks that opening and then closing a row from code reports that row's position to the swipe
 * listener, first as opened and then as closed.
 */
package com.h5.diet.view.ui.swipelistview;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** openAnimate/closeAnimate report the row to the listener (the cart marks it as being edited). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeListViewTest {

	@Test
	public void openAndCloseAreReported() {
		SwipeListView list = new SwipeListView(RuntimeEnvironment.getApplication());
		final List<String> calls = new ArrayList<String>();
		list.setSwipeListViewListener(new BaseSwipeListViewListener() {
			@Override
			public void onOpened(int position, boolean toRight) {
				calls.add("open" + position);
			}

			@Override
			public void onClosed(int position, boolean fromRight) {
				calls.add("close" + position);
			}
		});
		list.setOffsetLeft(100);
		list.openAnimate(2);
		list.closeAnimate(2);
		// This is asserted without running the looper, so both callbacks must arrive during the
		// calls themselves.
		assertEquals("[open2, close2]", calls.toString());
	}
}
