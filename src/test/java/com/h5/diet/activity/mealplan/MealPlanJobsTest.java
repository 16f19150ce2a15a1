/*
 * Drives the 15-day meal plan screen: date tabs, each day's recipes, the recipe detail, and the
 * family-member chooser. Tests build MealPlanMainActivity and wait for recipe text with shows. For
 * a logged-in user the screen also loads the family list into the local table read by
 * DataCleaner.queryAll; the tests wait on that table before pressing the title button. With one
 * row (the user alone) the button offers to add family, and with more rows it opens a chooser. One
 * test stops StubServer during the first load to check that a failed load is retried only once.
 */
package com.h5.diet.activity.mealplan;

import static com.h5.diet.JobTestSupport.shows;
import static com.h5.diet.JobTestSupport.started;
import static com.h5.diet.JobTestSupport.texts;
import static com.h5.diet.JobTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.os.Looper;

import com.h5.diet.JobTestSupport;
import com.h5.diet.R;
import com.h5.diet.activity.user.UserActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.db.dao.DataCleaner;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.dialog.AddFamilyDialog;
import com.h5.diet.view.dialog.ChoseFamilyDialog;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The 15-day meal plan (NavBottom tab 3): date tabs, the day's recipes, recipe detail, family choice. */
@RunWith(RobolectricTestRunner.class)
public class MealPlanJobsTest {

	/**
	 * Application from JobTestSupport.start; logged-in tests pass it to loggedIn.
	 */
	private EnjoyApplication app;

	@Before
	public void server() throws Exception {
		app = JobTestSupport.start();
	}

	@Test
	public void planShowsTheDatesAndTheDaysRecipesAndARecipeOpensItsDetail() throws Exception {
		MealPlanMainActivity plan = Robolectric.buildActivity(MealPlanMainActivity.class).setup().get();
		// Recipe text appears only after the plan request returns; today's tab label is marked
		// "[今天]".
		shows(plan, "燕麦牛奶粥");
		assertTrue(texts(plan.getWindow().getDecorView()).contains("[今天]"));

		// The first layout's breakfast slot opens the detail with that recipe's id and its title
		// as the "title" extra.
		plan.findViewById(R.id.mealplanmanypeople_recipe_layout1_breakfast).performClick();
		Intent detail = started(plan);
		assertEquals(MealPlanDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("901", detail.getStringExtra("id"));
		assertEquals("燕麦牛奶粥", detail.getStringExtra("title"));
	}

	/**
	 * The server is down for the first load and its one retry; after the server is back the plan
	 * must stay empty, which shows no further request is made.
	 */
	@Test
	public void planThatFailsToLoadIsAskedOnceMoreNotEndlessly() throws Exception {
		com.h5.diet.stub.StubServer.stop();
		MealPlanMainActivity plan;
		try {
			plan = Robolectric.buildActivity(MealPlanMainActivity.class).setup().get();
			// settle lets queued main-looper work and request callbacks run while the server is
			// stopped.
			JobTestSupport.settle(10);
		} finally {
			// Restarting in finally keeps the server up for later tests even if the build throws.
			com.h5.diet.stub.StubServer.start();
		}
		JobTestSupport.settle(30); // no request after the retry, so the plan stays empty with the server back
		assertFalse(texts(plan.getWindow().getDecorView()).contains("燕麦牛奶粥"));
	}

	@Test
	public void eachDateTabShowsThatDayOfThePlan() throws Exception {
		final MealPlanMainActivity plan = Robolectric.buildActivity(MealPlanMainActivity.class).setup().get();
		shows(plan, "燕麦牛奶粥");
		((android.view.ViewGroup) plan.findViewById(R.id.mealplan_container)).getChildAt(4).performClick(); // tomorrow
		// The pager's adapter holds one fragment per date, in the same order as the date tabs.
		final android.support.v4.app.FragmentStatePagerAdapter pages = (android.support.v4.app.FragmentStatePagerAdapter) plan.viewPager.getAdapter();
		// Page 4 holds the chosen day's recipes, which differ from today's.
		until(() -> texts(pages.getItem(4).getView()).contains("全麦三明治"));
		assertFalse(texts(pages.getItem(4).getView()).contains("燕麦牛奶粥"));
	}

	@Test
	public void recipeDetailShowsIngredientsTagsIntroAndSteps() throws Exception {
		MealPlanDetailActivity detail = Robolectric.buildActivity(MealPlanDetailActivity.class,
				new Intent().putExtra("id", "903").putExtra("title", "清蒸鲈鱼")).setup().get();
		// The step text is the last part to load, so waiting for it means the whole detail is
		// shown.
		shows(detail, "1.腌鱼 2.蒸八分钟 3.淋汁");
		String shown = texts(detail.getWindow().getDecorView());
		// texts joins the visible strings in bracketed order, so this checks the ingredients, tag
		// and meal labels in that order.
		assertTrue(shown, shown.contains("[清蒸鲈鱼] [返回] [鲈鱼,姜,葱,] [低脂] [午餐]")); // the title, then the top bar's back button
		assertTrue(shown, shown.contains("[鲈鱼清蒸八分钟。] [优质蛋白]"));
	}

	/**
	 * A logged-in user with no family members is offered the add-family dialog instead of a
	 * chooser.
	 */
	@Test
	public void loggedInUserWithoutFamilyIsSentToAddOne() throws Exception {
		JobTestSupport.loggedIn(app);
		final MealPlanMainActivity plan = Robolectric.buildActivity(MealPlanMainActivity.class).setup().get();
		shows(plan, "我的15天膳食体控计划");
		until(new Callable<Boolean>() {
			public Boolean call() {
				// The family list answer is stored locally; one row means only the user.
				return new DataCleaner(plan).queryAll().size() == 1; // the family list answered: only "我"
			}
		});

		plan.findViewById(R.id.nav_top_next_btn).performClick();
		// Running the main looper lets the dialog posted by the click show before it is inspected.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof AddFamilyDialog);
		ShadowDialog.getLatestDialog().findViewById(R.id.goto_add_family_btn).performClick();
		Intent family = started(plan);
		assertEquals(UserActivity.class.getName(), family.getComponent().getClassName());
		// The dialog's button opens the user screen on its family tab, named by the "typeName"
		// extra.
		assertEquals("我的家人", family.getStringExtra("typeName"));
	}

	/**
	 * Adds one family member on the server first, so the chooser lists the user plus that member.
	 */
	@Test
	public void chosenFamilyMemberGetsThePlan() throws Exception {
		final UserLoginVo vo = JobTestSupport.loggedIn(app);
		JobTestSupport.ask(new JobTestSupport.Asker() {
			public void send(HttpHandler h) {
				RequestCommand.getInstance().familyAdd(app, h, JobTestSupport.params("h5_uid", vo.getUid(), "h5_role", vo.getRole(),
						"h5_key", vo.getKey(), "fname", "妈妈", "birthday", "1965-03-01", "sex", "0"));
			}
		});
		final MealPlanMainActivity plan = Robolectric.buildActivity(MealPlanMainActivity.class).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				// Two local rows means the family list now includes the added member.
				return new DataCleaner(plan).queryAll().size() == 2;
			}
		});

		plan.findViewById(R.id.nav_top_next_btn).performClick();
		Dialog chooser = ShadowDialog.getLatestDialog();
		assertTrue(chooser instanceof ChoseFamilyDialog);
		((ListView) chooser.findViewById(R.id.family_list)).performItemClick(null, 1, 0);
		chooser.findViewById(R.id.confirm_add_family_btn).performClick();
		shows(plan, "妈妈的15天膳食体控计划");
		assertFalse(chooser.isShowing());
	}
}
