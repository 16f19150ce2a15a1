/*
 * Tests the article list TalkEatDrinkActivityNew and the article page TalkEatDrinkDetailActivity
 * against the server prepared in @Before. The list shows articles of the type id that app holds,
 * three to a page, and a pull-up loads the next page. A row click starts the detail with the
 * article's "id" extra. The detail loads the article text into a WebView and moves to the
 * following article in place on next. A guest's like sends the user to the login screen.
 */
package com.h5.diet.activity.talkeatdrink;

import static com.h5.diet.JobTestSupport.shows;
import static com.h5.diet.JobTestSupport.started;
import static com.h5.diet.JobTestSupport.texts;
import static com.h5.diet.JobTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.h5.diet.JobTestSupport;
import com.h5.diet.R;
import com.h5.diet.activity.login.UserLoginActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.view.ui.refresh.PullToRefreshListView;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "说吃一起玩": the article list of the type chosen on the home screen, the article with its page, prev/next, like. */
@RunWith(RobolectricTestRunner.class)
public class TalkEatDrinkJobsTest {

	private EnjoyApplication app;

	@Before
	public void server() throws Exception {
		app = JobTestSupport.start();
	}

	private static TalkEatDrinkDetailActivity detail(String id) throws Exception {
		return Robolectric.buildActivity(TalkEatDrinkDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
	}

	@Test
	public void listShowsTheChosenTypesArticlesAndARowOpensTheArticle() throws Exception {
		app.setTalkTypeId("3"); // the home screen's type choice ("喝")
		TalkEatDrinkActivityNew list = Robolectric.buildActivity(TalkEatDrinkActivityNew.class).setup().get();
		shows(list, "一天八杯水");
		// Type "3" lists "一天八杯水" but not "冬季进补别过量", which the next test shows under type "1".
		assertFalse(texts(list.getWindow().getDecorView()).contains("冬季进补别过量"));

		((PullToRefreshListView) list.findViewById(R.id.talk_eat_drink_new_list_lv)).getRefreshableView().performItemClick(null, 1, 0);
		// The click at list position 1 starts the detail for article "402".
		Intent article = started(list);
		assertEquals(TalkEatDrinkDetailActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("402", article.getStringExtra("id"));
	}

	@Test
	public void pullingUpLoadsTheTypesNextPage() throws Exception {
		app.setTalkTypeId("1"); // "吃": four articles, three a page
		final TalkEatDrinkActivityNew list = Robolectric.buildActivity(TalkEatDrinkActivityNew.class).setup().get();
		shows(list, "冬季进补别过量");
		// The first load holds only the first page: three of the type's four articles.
		assertEquals(3, list.pagerAdapter.talkLists.get(0).size());
		PullToRefreshListView rows = (PullToRefreshListView) list.findViewById(R.id.talk_eat_drink_new_list_lv);
		// With the last row selected and one settle, the pull-up is taken at the list's end.
		rows.getRefreshableView().setSelection(3); // scrolled to the last row
		JobTestSupport.settle(1);
		com.h5.diet.activity.DietTestSupport.pullUp(rows);
		// The second page appends the fourth article, so the size reaches 4 and the last title is
		// the new one.
		until(() -> list.pagerAdapter.talkLists.get(0).size() == 4);
		assertEquals("零食换成坚果", list.pagerAdapter.talkLists.get(0).get(3).getTitle());
	}

	@Test
	public void articleShowsItsPageAndNextLeadsToTheFollowingOne() throws Exception {
		final TalkEatDrinkDetailActivity first = detail("401");
		shows(first, "冬季进补别过量 | 节气");
		// Article "401" comes first, so there is no previous button.
		assertEquals(View.GONE, first.findViewById(R.id.talk_eat_drink_prev_iv).getVisibility());
		final LinearLayout content = (LinearLayout) first.findViewById(R.id.talk_eat_drink_content_ll);
		until(new Callable<Boolean>() {
			public Boolean call() {
				// Waits for exactly one WebView in the content area with data loaded into it.
				return content.getChildCount() == 1 && shadowOf((WebView) content.getChildAt(0)).getLastLoadData() != null;
			}
		});
		assertTrue(shadowOf((WebView) content.getChildAt(0)).getLastLoadData().data.contains("进补要适量。"));

		first.findViewById(R.id.talk_eat_drink_next_iv).performClick();
		shows(first, "一天八杯水 | 饮水");
		// Next replaces the article within the same activity, and once the page is past the first
		// article, prev shows.
		assertEquals(View.VISIBLE, first.findViewById(R.id.talk_eat_drink_prev_iv).getVisibility());
	}

	@Test
	public void likeNeedsALoginAndALoggedInLikeIsKept() throws Exception {
		app.setUserLoginVo(null);
		TalkEatDrinkDetailActivity out = detail("403");
		shows(out, "减肥平台期怎么办");
		out.findViewById(R.id.footer_praise_btn).performClick();
		// A guest's like starts the login screen instead of sending the like.
		assertEquals(UserLoginActivity.class.getName(), started(out).getComponent().getClassName());

		JobTestSupport.loggedIn(app);
		final TalkEatDrinkDetailActivity in = detail("403");
		shows(in, "减肥平台期怎么办");
		in.findViewById(R.id.footer_praise_btn).performClick();
		// A new page for the same article reads upIsMe 1 from the server, so the like was stored
		// there and not only shown on screen.
		final TalkEatDrinkDetailActivity again = detail("403");
		until(new Callable<Boolean>() {
			public Boolean call() {
				return again.talkEatDrink != null && again.talkEatDrink.getUpIsMe() == 1;
			}
		});
	}
}
