package com.h5.diet.activity.encyclopedias;

import static com.h5.diet.JobTestSupport.shows;
import static com.h5.diet.JobTestSupport.started;
import static com.h5.diet.JobTestSupport.texts;
import static com.h5.diet.JobTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.h5.diet.JobTestSupport;
import com.h5.diet.R;
import com.h5.diet.activity.DietTestSupport;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.ServerUrls;
import com.h5.diet.view.popwindow.homedialog.LoginDialog;
import com.h5.diet.view.ui.refresh.PullToRefreshListView;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The encyclopedia (NavBottom tab 2): ranked and topic lists, search, article detail with like and favourite. */
@RunWith(RobolectricTestRunner.class)
public class EncyJobsTest {

	private EnjoyApplication app;

	@Before
	public void server() throws Exception {
		app = JobTestSupport.start();
	}

	/** The list of the pager's page that shows the text (the pager holds its neighbour pages too). */
	private static PullToRefreshListView listShowing(EncyActivity ency, String text) {
		for (int i = 0; i < ency.viewPager.getChildCount(); i++) {
			View page = ency.viewPager.getChildAt(i);
			if (texts(page).contains(text)) return (PullToRefreshListView) page.findViewById(R.id.talk_eat_drink_new_list_lv);
		}
		throw new AssertionError("no page shows " + text);
	}

	@Test
	public void rankingListsAllArticlesTopicTabListsItsOwnAndARowOpensTheDetail() throws Exception {
		final EncyActivity ency = Robolectric.buildActivity(EncyActivity.class).setup().get();
		shows(ency, "喝水也会胖吗");
		assertTrue(texts(ency.getWindow().getDecorView()).contains("为什么早餐要吃好"));

		((RadioButton) ency.findViewById(R.id.ency_main_ht_rb)).setChecked(true);
		shows(ency, "外食族饮食技巧");
		String topic = texts(ency.getWindow().getDecorView());
		assertTrue(topic.contains("晚饭几点吃最好"));
		assertFalse(topic.contains("喝水也会胖吗"));

		ListView rows = listShowing(ency, "晚饭几点吃最好").getRefreshableView();
		rows.performItemClick(null, 1, 0); // row 0 is the pull header in the list's numbering
		Intent detail = started(ency);
		assertEquals(EncyDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("302", detail.getStringExtra("id"));
		assertEquals("外食族饮食技巧", detail.getStringExtra("type_desc"));
	}

	@Test
	public void pullingUpPastTheLastArticleSaysThereIsNoMore() throws Exception {
		EncyActivity ency = Robolectric.buildActivity(EncyActivity.class).setup().get();
		shows(ency, "喝水也会胖吗");
		PullToRefreshListView list = listShowing(ency, "喝水也会胖吗");
		DietTestSupport.pullUp(list);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast("无更多内容");
			}
		});
		assertEquals(3, ency.adapter.pageData.get(0).size());
		assertFalse(list.isRefreshing());
	}

	@Test
	public void searchFindsByKeywordAndOpensTheArticleUnderItsTopic() throws Exception {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		((EditText) search.findViewById(R.id.ency_serach_et)).setText("喝水");
		search.findViewById(R.id.ency_search_search_v).performClick();
		shows(search, "喝水也会胖吗");

		((ListView) search.findViewById(R.id.ency_search_lv)).performItemClick(null, 0, 0);
		Intent detail = started(search);
		assertEquals(EncyDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("303", detail.getStringExtra("id"));
		assertEquals("娱乐趣闻", detail.getStringExtra("type_desc"));
	}

	@Test
	public void emptyKeywordIsRefusedAndAKeywordWithoutMatchShowsNoRow() throws Exception {
		final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		search.findViewById(R.id.ency_search_search_v).performClick();
		assertTrue(ShadowToast.showedToast("搜索条件不能是空"));
		assertEquals(null, search.results);

		((EditText) search.findViewById(R.id.ency_serach_et)).setText("火锅");
		search.findViewById(R.id.ency_search_search_v).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return search.results != null;
			}
		});
		assertEquals(0, ((ListView) search.findViewById(R.id.ency_search_lv)).getAdapter().getCount());
	}

	@Test
	public void loggedInUserLikesAndKeepsAnArticleWhichStaysMarkedWhenOpenedAgain() throws Exception {
		JobTestSupport.loggedIn(app);
		Intent in = new Intent().putExtra("id", "301").putExtra("type_id", "23").putExtra("type_desc", "吃对了就瘦了");
		final EncyDetailActivity detail = Robolectric.buildActivity(EncyDetailActivity.class, in).setup().get();
		shows(detail, "为什么早餐要吃好");
		detail.findViewById(R.id.footer_myfav_btn).performClick();
		detail.findViewById(R.id.footer_praise_btn).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return detail.favorited && detail.liked;
			}
		});

		final EncyDetailActivity again = Robolectric.buildActivity(EncyDetailActivity.class, in).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return again.favorited && again.liked; // the server's answer (after the cached copy the screen shows first) carries the marks
			}
		});
	}

	@Test
	public void avatarCroppedForTheRegisterDialogIsUploaded() throws Exception {
		app.setUserLoginVo(null);
		EncyDetailActivity detail = Robolectric.buildActivity(EncyDetailActivity.class,
				new Intent().putExtra("id", "301").putExtra("type_id", "23").putExtra("type_desc", "吃对了就瘦了")).setup().get();
		Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		detail.onActivityResult(3, Activity.RESULT_OK, cropped); // the crop screen's answer (ImageCropUtil, request 3)
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast("头像上传成功！");
			}
		});
		assertTrue(app.getAvatarUrl(), app.getAvatarUrl().startsWith(ServerUrls.mobileBaseUrl + "img/avatar/"));
	}

	@Test
	public void unknownArticleReachesTheScreenAsAFailure() throws Exception {
		final EncyDetailActivity detail = Robolectric.buildActivity(EncyDetailActivity.class,
				new Intent().putExtra("id", "399").putExtra("type_id", "10").putExtra("type_desc", "热门推荐")).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast("失败：参数错误");
			}
		});
		assertEquals(null, detail.detail);
		assertEquals("", ((android.widget.TextView) detail.findViewById(R.id.ency_detial_title_tv)).getText().toString());
	}

	@Test
	public void likeWhenLoggedOutAsksToLogIn() throws Exception {
		app.setUserLoginVo(null);
		EncyDetailActivity detail = Robolectric.buildActivity(EncyDetailActivity.class,
				new Intent().putExtra("id", "303").putExtra("type_id", "25").putExtra("type_desc", "娱乐趣闻")).setup().get();
		shows(detail, "喝水也会胖吗");
		detail.findViewById(R.id.footer_praise_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(detail.liked);
	}
}
