/*
 * Drives IntelligentQuestionAnswerActivity through Robolectric against the server that
 * JobTestSupport.start() prepares before each test. Each test opens the quiz with open(), clicks a
 * right or wrong answer button, and waits with dialogWith for the dialog carrying the expected
 * text. It then checks the dialog's text, the intent started from the dialog's button, or the
 * per-row answer mark in the two tab lists. The login state held on app decides the path: a
 * logged-in user gets a result dialog, and a guest gets only the login prompt.
 */
package com.h5.diet.activity.questionanswering;

import static com.h5.diet.JobTestSupport.click;
import static com.h5.diet.JobTestSupport.shows;
import static com.h5.diet.JobTestSupport.started;
import static com.h5.diet.JobTestSupport.texts;
import static com.h5.diet.JobTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.h5.diet.JobTestSupport;
import com.h5.diet.R;
import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.adapter.QuestionAnswerAdapter;
import com.h5.diet.application.EnjoyApplication;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Intelligent Q&A: a right answer earns a lottery chance and leads to the lottery tab; a wrong one offers the analysis. */
@RunWith(RobolectricTestRunner.class)
public class QuestionAnswerJobsTest {

	private EnjoyApplication app;

	@Before
	public void server() throws Exception {
		app = JobTestSupport.start();
	}

	private IntelligentQuestionAnswerActivity open() throws Exception {
		// Waits until the first question's text appears, so the answer buttons act on a loaded
		// question.
		IntelligentQuestionAnswerActivity qa = Robolectric.buildActivity(IntelligentQuestionAnswerActivity.class).setup().get();
		shows(qa, "营养师:吃水果能代替正餐吗？");
		return qa;
	}

	/** Runs the looper until a dialog with the given text shows; returns it. */
	private static Dialog dialogWith(final String text) throws Exception {
		// A one-slot array lets the anonymous Callable hand the match back out; if several shown
		// dialogs match, the last one in getShownDialogs order is kept.
		final Dialog[] found = new Dialog[1];
		until(new Callable<Boolean>() {
			public Boolean call() {
				for (Dialog d : ShadowDialog.getShownDialogs())
					if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) found[0] = d;
				return found[0] != null;
			}
		});
		return found[0];
	}

	@Test
	public void rightAnswerEarnsAChanceAndLeadsToTheLotteryTab() throws Exception {
		JobTestSupport.loggedIn(app);
		IntelligentQuestionAnswerActivity qa = open();
		qa.findViewById(R.id.intellgent_que_ans_true_btn).performClick();
		Dialog right = dialogWith("回答正确");
		assertTrue(texts(right.getWindow().getDecorView()).contains("亲，奖励您1次抽奖机会，您有4次抽奖机会，快去试试运气吧！"));
		assertEquals(View.GONE, qa.findViewById(R.id.check_btn_layout).getVisibility()); // answered: no more buttons

		click(right.getWindow().getDecorView(), "去抽奖咯");
		Intent lottery = started(qa);
		assertEquals(NavBottomActivity.class.getName(), lottery.getComponent().getClassName());
		// The lottery button starts NavBottomActivity with the tab index "2" in the "index" extra.
		assertEquals("2", lottery.getStringExtra("index"));
	}

	@Test
	public void secondTabLoadsItsOwnListAndAnAnswerThereMarksThatRow() throws Exception {
		JobTestSupport.loggedIn(app);
		final IntelligentQuestionAnswerActivity qa = open();
		qa.findViewById(R.id.five_ten_btn).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				// secondPageList stays null until the second page's questions have arrived.
				return qa.secondPageList != null;
			}
		});
		assertEquals(1, qa.viewPager.getCurrentItem());
		ListView second = null;
		// The list is not picked by child order but by its adapter holding the very same
		// secondPageList object, compared with == rather than equals.
		for (int i = 0; i < qa.viewPager.getChildCount(); i++) {
			ListView l = (ListView) qa.viewPager.getChildAt(i).findViewById(R.id.intelligentque_lv);
			if (l.getAdapter() != null && ((QuestionAnswerAdapter) l.getAdapter()).getItems() == qa.secondPageList) second = l;
		}
		// Idling the main looper lets the list lay out its rows, so getChildAt(2) returns a row
		// view.
		shadowOf(Looper.getMainLooper()).idle();
		second.getChildAt(2).findViewById(R.id.intellgent_que_ans_false_btn).performClick();
		dialogWith("回答错误");
		// Row 2 of the second list is marked answered ("1") while row 2 of the first list stays
		// "0", so an answer marks only its own tab's row.
		assertEquals("1", qa.secondPageList.get(2).getAskIsMe());
		assertEquals("0", qa.firstPageList.get(2).getAskIsMe());
	}

	@Test
	public void wrongAnswerOffersTheAnalysisAndALoggedOutAnswerAsksToLogIn() throws Exception {
		JobTestSupport.loggedIn(app);
		IntelligentQuestionAnswerActivity qa = open();
		qa.findViewById(R.id.intellgent_que_ans_false_btn).performClick();
		Dialog wrong = dialogWith("回答错误");
		click(wrong.getWindow().getDecorView(), "专业分析");
		assertTrue(texts(qa.answerPopwindow.getContentView()).contains("0 能 / 1 不能"));

		app.setUserLoginVo(null);
		IntelligentQuestionAnswerActivity out = open();
		out.findViewById(R.id.intellgent_que_ans_true_btn).performClick();
		Dialog login = dialogWith("亲，只有登录后回答问题才能获得在”吃神马“的抽奖机会！！！");
		// Waiting for answerInfo shows that the server's reply arrived, so the assertSame below
		// proves the reply did not replace the login dialog.
		until(new Callable<Boolean>() {
			public Boolean call() {
				return out.answerInfo != null;
			}
		});
		assertTrue(texts(login.getWindow().getDecorView()).contains("现在登录"));
		assertSame(login, out.dialog); // the answer came, but no result dialog for a guest
	}
}
