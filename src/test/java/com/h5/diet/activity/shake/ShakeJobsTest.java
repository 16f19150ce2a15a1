/*
 * Robolectric tests for the lottery tab, its how-to-play screen and the winners page, run with a
 * logged-in user whose detail carries a birthday. pressTab hosts the lottery activity inside an
 * ActivityGroup, and answerAll sends answers for three question ids through JobTestSupport.ask.
 * Draw tests click the button and then advance the main looper so that delayed steps run. Quiz
 * tests first see the go-to-quiz offer, then call answerAll and expect the all-answered state
 * instead. Checks that wait on server replies poll with until rather than asserting at once.
 */
package com.h5.diet.activity.shake;

import static com.h5.diet.JobTestSupport.click;
import static com.h5.diet.JobTestSupport.shows;
import static com.h5.diet.JobTestSupport.started;
import static com.h5.diet.JobTestSupport.texts;
import static com.h5.diet.JobTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.h5.diet.JobTestSupport;
import com.h5.diet.R;
import com.h5.diet.activity.questionanswering.IntelligentQuestionAnswerActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.ServerUrls;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The "吃神马" lottery with how-to-play and the winners page. Nothing in the app starts PressTheActivity any more; it
 * was a tab (its dialogs open on getParent()), so the test hosts it in an ActivityGroup as NavBottomActivity hosts tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class ShakeJobsTest {

	private EnjoyApplication app;
	private UserLoginVo user;

	@Before
	public void loggedInWithBirthday() throws Exception {
		// Each test starts from a fresh application, and answerAll later reads the uid, role and
		// key from the user stored here.
		app = JobTestSupport.start();
		user = JobTestSupport.loggedIn(app);
		UserDetailInfoVo detail = new UserDetailInfoVo();
		detail.setBirthday("1990-01-01");
		app.setUserDetailVo(detail);
	}

	private PressTheActivity pressTab() throws Exception {
		// The host is built with setup() so that its lifecycle has run before it starts the
		// lottery activity.
		ActivityGroup host = Robolectric.buildActivity(ActivityGroup.class).setup().get();
		host.getLocalActivityManager().startActivity("press", new Intent(app, PressTheActivity.class));
		// The activity is fetched back under the same "press" id it was started with.
		PressTheActivity press = (PressTheActivity) host.getLocalActivityManager().getActivity("press");
		shadowOf(press).setParent(host); // Robolectric's getParent() answers only what the test sets
		// Every lottery test begins from the button label that counts three draws.
		shows(press, "抽奖(3)");
		return press;
	}

	private void answerAll() throws Exception {
		// These three question ids are answered with "0" and sent with from "0". Afterwards the
		// screens under test are expected to show the all-answered state.
		for (final String id : new String[] { "21", "22", "23" }) {
			JobTestSupport.ask(new JobTestSupport.Asker() {
				public void send(HttpHandler h) {
					RequestCommand.getInstance().requestAnswerQuestionResult(app, h, JobTestSupport.params("h5_uid", user.getUid(),
							"h5_role", user.getRole(), "h5_key", user.getKey(), "askid", id, "answer", "0", "from", "0"));
				}
			});
		}
	}

	@Test
	public void drawSpendsAChanceAndShowsWhatItWon() throws Exception {
		final PressTheActivity press = pressTab();
		assertEquals(2, press.pressItems.size()); // the prize grid
		// The count on the label drops from 3 to 2 as soon as the button is clicked, before the
		// animation ends.
		press.findViewById(R.id.press_press_btn).performClick();
		shows(press, "抽奖(2)");
		// Two seconds of looper time let the posted turning steps and the result run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the grid turns, then the result shows
		int won = press.lotteryInfo.getLottery().getType();
		// Type 0 expects no showing dialog, type 1 expects "一等奖" and any other type expects "二等奖".
		// For example, won == 2 selects the "二等奖" text.
		if (won == 0) {
			assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		} else {
			Dialog result = ShadowDialog.getLatestDialog();
			assertTrue(texts(result.getWindow().getDecorView()).contains("亲，您好幸运啊，中了" + (won == 1 ? "一等奖" : "二等奖")));
		}
		// Once a result has been handled, the button accepts clicks again.
		assertTrue(((Button) press.findViewById(R.id.press_press_btn)).isClickable());
	}

	@Test
	public void theLastChanceSpentLeavesTheButtonOff() throws Exception {
		PressTheActivity press = pressTab();
		// With left = 2, 1 and 0, the first two clicks show counts 2 and 1. The third click swaps
		// the count for the go-answer prompt.
		for (int left = 2; left >= 0; left--) {
			press.findViewById(R.id.press_press_btn).performClick();
			shows(press, left > 0 ? "抽奖(" + left + ")" : "点击\"去答题\"赢取抽奖机会");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		}
		assertFalse(press.findViewById(R.id.press_press_btn).isEnabled());
		// lotteryNum is held as a String, so it is compared with "0".
		assertEquals("0", press.lotteryNum);
	}

	@Test
	public void goAnswerOffersTheQuizUntilTheDaysQuestionsAreAnswered() throws Exception {
		PressTheActivity press = pressTab();
		press.findViewById(R.id.go_answer_question_btn).performClick();
		// The quiz dialog may appear only after a request returns, so the test polls for its
		// button text.
		until(new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != null && texts(d.getWindow().getDecorView()).contains("去智能问答");
			}
		});
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去智能问答");
		// started() yields the intent the activity launched last.
		assertEquals(IntelligentQuestionAnswerActivity.class.getName(), started(press).getComponent().getClassName());

		answerAll();
		// With every question answered, the same button now opens a popup window on the
		// application instead of the dialog.
		press.findViewById(R.id.go_answer_question_btn).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				PopupWindow p = shadowOf(app).getLatestPopupWindow();
				return p != null && p.isShowing();
			}
		});
		assertTrue(texts(shadowOf(app).getLatestPopupWindow().getContentView())
				.contains("亲，智能问答题目已全部答完，明天请继续回答问题获得抽奖机会"));
	}

	@Test
	public void howToPlayShowsTheQuizButtonOnlyWhileQuestionsAreLeft() throws Exception {
		final HowTooPlayActivity open = Robolectric.buildActivity(HowTooPlayActivity.class).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				// Visibility is checked only after the screen has set its command field.
				return open.command != null;
			}
		});
		assertEquals(View.VISIBLE, open.goAnswerView.getVisibility());
		open.goAnswerView.performClick();
		assertEquals(IntelligentQuestionAnswerActivity.class.getName(), started(open).getComponent().getClassName());

		answerAll();
		// A second instance is built so the screen loads again after the answers have been sent.
		final HowTooPlayActivity done = Robolectric.buildActivity(HowTooPlayActivity.class).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return done.answerOverView.getVisibility() == View.VISIBLE; // the server's answer, after the cached copy the screen shows first
			}
		});
		assertEquals(View.GONE, done.goAnswerView.getVisibility());
	}

	@Test
	public void winnersPageIsTheServersPrizeList() throws Exception {
		ListOfWinnersActivity winners = Robolectric.buildActivity(ListOfWinnersActivity.class).setup().get();
		// The page is the first child of the ad_content_fl frame, and its URL is mobileBaseUrl
		// followed by the prize info path.
		WebView page = (WebView) ((FrameLayout) winners.findViewById(R.id.ad_content_fl)).getChildAt(0);
		assertEquals(ServerUrls.mobileBaseUrl + "html/prizeInfo.html", shadowOf(page).getLastLoadedUrl());
		assertTrue(texts(winners.getWindow().getDecorView()).contains("中奖名单"));
	}
}
