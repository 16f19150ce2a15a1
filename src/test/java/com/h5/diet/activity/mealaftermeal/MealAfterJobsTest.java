/*
 * Drives the before/after-meal tips screen opened at tab index 5, whose question asks whether
 * breakfast was eaten. The first test answers yes while logged in, waits for the save request,
 * then reopens the screen. The reopened screen shows a cached copy of the question first and then
 * the server's answer with the saved choice. The adapter's last row must show it checked, and a
 * recycled row rebound to the cached copy must not. The second test shows that a logged-out answer
 * only shows advice, that praise starts the login screen, and that nothing is stored.
 */
package com.h5.diet.activity.mealaftermeal;

import static com.h5.diet.JobTestSupport.shows;
import static com.h5.diet.JobTestSupport.started;
import static com.h5.diet.JobTestSupport.texts;
import static com.h5.diet.JobTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;

import com.h5.diet.JobTestSupport;
import com.h5.diet.R;
import com.h5.diet.activity.login.UserLoginActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandType;
import com.h5.diet.model.info.NewMealAfter;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Before/after-meal tips: the time-slot question, the answer's advice, "save my choice", praise. */
@RunWith(RobolectricTestRunner.class)
public class MealAfterJobsTest {

	/**
	 * Application from JobTestSupport.start; the tests set or clear its logged-in user.
	 */
	private EnjoyApplication app;

	@Before
	public void server() throws Exception {
		app = JobTestSupport.start();
	}

	private MealAfterMainActivity open() throws Exception {
		// currentIndex 5 selects the breakfast tab; open waits for its question so callers start
		// from a loaded screen.
		MealAfterMainActivity tips = Robolectric.buildActivity(MealAfterMainActivity.class, new Intent().putExtra("currentIndex", 5)).setup().get();
		shows(tips, "早餐吃了吗？");
		return tips;
	}

	@Test
	public void answerToTheBreakfastQuestionShowsItsAdviceAndIsKeptForNextTime() throws Exception {
		JobTestSupport.loggedIn(app);
		final MealAfterMainActivity tips = open();
		// A loaded question never shows the empty-content placeholder.
		assertFalse(texts(tips.getWindow().getDecorView()).contains("暂无内容"));
		tips.findViewById(R.id.mealafter_answer_yes).performClick();
		shows(tips, "继续保持");
		// The screen's last command becomes the PREBOOT_SAVE request once the answer has been sent
		// for saving.
		until(new Callable<Boolean>() {
			public Boolean call() {
				return tips.command != null && tips.command.commandType == CommandType.PREBOOT_SAVE;
			}
		});

		final MealAfterMainActivity again = open();
		until(new Callable<Boolean>() {
			public Boolean call() {
				// The list can hold the cached copy and then the server's answer, so the newest
				// item is polled until it carries the saved choice.
				return chosen(again) == 611; // the server's answer (after the cached copy the screen shows first) carries the choice
			}
		});
		// The last adapter position is the server's answered copy, and its yes button must be
		// checked.
		android.view.View answered = again.adapter.getView(again.adapter.getCount() - 1, null, new android.widget.FrameLayout(again));
		assertTrue(((RadioButton) answered.findViewById(R.id.mealafter_answer_yes)).isChecked());
		// Reusing the same view for position 0 must clear the check; otherwise a recycled row
		// would show an answer the cached copy lacks.
		again.adapter.getView(0, answered, new android.widget.FrameLayout(again)); // the row reused for the cached copy, not yet answered
		assertFalse(((RadioButton) answered.findViewById(R.id.mealafter_answer_yes)).isChecked());
	}

	/** The choice the screen's newest answer for the breakfast question carries. */
	private static int chosen(MealAfterMainActivity tips) {
		// Reads the newest breakfast item, because the server's answer is appended after the
		// cached one.
		NewMealAfter last = tips.beforeBreakfastItems.get(tips.beforeBreakfastItems.size() - 1);
		return last.getChose();
	}

	@Test
	public void loggedOutChoiceIsNotSavedAndPraiseAsksToLogIn() throws Exception {
		// Clearing the user makes the screen treat the answer as not to be saved.
		app.setUserLoginVo(null);
		MealAfterMainActivity tips = open();
		tips.findViewById(R.id.mealafter_answer_yes).performClick();
		shows(tips, "继续保持");
		tips.findViewById(R.id.mealafter_praise).performClick();
		// Praise needs a login, so the click starts the login screen instead of sending praise.
		Intent login = started(tips);
		assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());

		// A reopened screen shows no saved answer: the yes button is unchecked and the choice is
		// 0.
		MealAfterMainActivity again = open();
		assertFalse(((RadioButton) again.findViewById(R.id.mealafter_answer_yes)).isChecked());
		assertEquals(0, chosen(again));
	}
}
