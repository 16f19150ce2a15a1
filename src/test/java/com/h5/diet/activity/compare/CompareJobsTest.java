/*
 * Drives the body-shape PK screens under Robolectric against the server that JobTestSupport.start
 * brings up before each test. Robolectric starts no activity by itself, so each step reads the
 * Intent a screen started (started), checks the extras it carries, and opens the next screen with
 * that Intent (open). Login state sits on the EnjoyApplication, set by loggedIn or send and
 * cleared after each test. Replies from the server arrive asynchronously, so the tests wait with
 * until on a field or with shows on displayed text before they press anything.
 */
package com.h5.diet.activity.compare;

import static com.h5.diet.JobTestSupport.ask;
import static com.h5.diet.JobTestSupport.loggedIn;
import static com.h5.diet.JobTestSupport.open;
import static com.h5.diet.JobTestSupport.pick;
import static com.h5.diet.JobTestSupport.session;
import static com.h5.diet.JobTestSupport.shows;
import static com.h5.diet.JobTestSupport.started;
import static com.h5.diet.JobTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.h5.diet.JobTestSupport;
import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;

import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.NameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Body-shape PK against the stand-in server: five elements -> zodiac -> god/goddess -> body data -> PK result. */
@RunWith(RobolectricTestRunner.class)
public class CompareJobsTest {

	private EnjoyApplication app;

	@Before
	public void server() throws Exception {
		app = JobTestSupport.start();
	}

	/**
	 * Clears both the login and the detail record, so no user set by one test is still there in
	 * the next.
	 */
	@After
	public void logout() {
		app.setUserLoginVo(null);
		app.setUserDetailVo(null);
	}

	/**
	 * Sends the session pairs p and waits for the reply through ask. With body true they go to
	 * requestSaveUserBodyInfo (height, weight, target weight); otherwise they go to modifyInfo
	 * (profile fields such as the birthday).
	 */
	private static void send(final List<NameValuePair> p, final boolean body) throws Exception {
		ask(new JobTestSupport.Asker() {
			public void send(HttpHandler h) {
				if (body) RequestCommand.getInstance().requestSaveUserBodyInfo(RuntimeEnvironment.getApplication(), h, p);
				else RequestCommand.getInstance().modifyInfo(RuntimeEnvironment.getApplication(), h, p);
			}
		});
	}

	/**
	 * A logged-in user with no body data goes through every screen. The chosen element's id "2"
	 * goes to the zodiac screen, grid item 0's id "1" goes to the god screen, and the data screen
	 * passes the height "160" on to the result screen.
	 */
	@Test
	public void pkChainFromTheFiveElementsToThePkResult() throws Exception {
		loggedIn(app);
		final CompareMainActivity main = Robolectric.buildActivity(CompareMainActivity.class).setup().get();
		// The woman's element list is filled from the server reply; waiting for its one entry
		// means the buttons below act on loaded data.
		until(new Callable<Boolean>() {
			public Boolean call() {
				return main.womanFives.size() == 1;
			}
		});
		assertEquals(View.VISIBLE, main.wuxingLayout.getVisibility());
		// Choosing the woman's side relabels the check button with her element, which the next
		// line reads.
		main.findViewById(R.id.xingzuo_woman_btn).performClick();
		assertEquals("了解水型女", ((TextView) main.findViewById(R.id.check_xingzuo_btn)).getText().toString());
		main.findViewById(R.id.check_xingzuo_btn).performClick();
		Intent toZodiac = started(main, CheckConstellationActivity.class);
		assertEquals("2", toZodiac.getStringExtra("wuxingId"));

		final CheckConstellationActivity zodiac = open(CheckConstellationActivity.class, toZodiac);
		// braceConseInfo is set only when the zodiac reply arrives, so the grid click has to wait
		// for it.
		until(new Callable<Boolean>() {
			public Boolean call() {
				return zodiac.braceConseInfo != null;
			}
		});
		((AdapterView<?>) zodiac.findViewById(R.id.compare_constell_why_gridview)).performItemClick(null, 0, 0);
		Intent toGod = started(zodiac, MalegodGoddessActivity.class);
		assertEquals("1", toGod.getStringExtra("contellid"));

		MalegodGoddessActivity god = open(MalegodGoddessActivity.class, toGod);
		shows(god, "代谢偏慢，少吃甜食。");
		shows(god, "和易胖体质.水瓶座pk");
		god.findViewById(R.id.malegod_godess_pk_btn).performClick();

		AddUserDataActivity data = open(AddUserDataActivity.class, started(god, AddUserDataActivity.class));
		shows(data, "亲，输入你的数据就可以和水瓶座女神身材pk了");
		data.findViewById(R.id.see_pk_result).performClick();
		Intent toResult = started(data, PKResultActivity.class);
		assertEquals("160", toResult.getStringExtra("height"));

		PKResultActivity result = open(PKResultActivity.class, toResult);
		shows(result, "BMI:17.6");
		shows(result, "离易胖体质.水瓶座完美身材");
	}

	/**
	 * Checks two refusals. A guest pressing PK gets the login dialog and no screen starts. A
	 * logged-in user whose saved birthday is not of zodiac "1" gets the ask dialog and no result
	 * screen.
	 */
	@Test
	public void pkNeedsALoginAndABirthdayOfTheChosenZodiac() throws Exception {
		MalegodGoddessActivity guest = open(MalegodGoddessActivity.class, new Intent().putExtra("contellid", "1"));
		shows(guest, "和易胖体质.水瓶座pk");
		guest.findViewById(R.id.malegod_godess_pk_btn).performClick();
		assertEquals(true, guest.loginDialog.isShowing());
		assertNull(shadowOf(guest).getNextStartedActivity());

		UserLoginVo vo = loggedIn(app);
		// The birthday is saved on the server first, so the data screen loads it (checked next)
		// and judges it against the zodiac.
		send(session(vo, "birthday", "1990-05-06"), false);
		final AddUserDataActivity data = open(AddUserDataActivity.class, new Intent().putExtra("wuxingId", "2").putExtra("contellid", "1"));
		shows(data, "1990-05-06");
		data.findViewById(R.id.see_pk_result).performClick();
		assertEquals(true, data.askDialog.isShowing());
		assertNull(shadowOf(data).getNextStartedActivity());
	}

	/**
	 * Picks the birthday for zodiac "4" on the popup wheels. Wheel positions count from each
	 * wheel's first value, so 1994 is item 1994 - 1900 = 94, May is item 4 and day 8 is item 7.
	 */
	@Test
	public void pkResultNamesTheSignOfTheBirthdayChosenWithTheWheels() throws Exception {
		loggedIn(app);
		AddUserDataActivity data = open(AddUserDataActivity.class, new Intent().putExtra("wuxingId", "2").putExtra("contellid", "4"));
		shows(data, "亲，输入你的数据就可以和金牛座女神身材pk了");
		data.findViewById(R.id.compare_birthday_txt).performClick();
		View wheels = data.birthdayPopup.getContentView();
		pick(wheels.findViewById(R.id.birthday_year), 1994 - 1900);
		pick(wheels.findViewById(R.id.birthday_month), 5 - 1);
		pick(wheels.findViewById(R.id.birthday_day), 8 - 1);
		// next_btn steps the popup on before submit_btn confirms the date; the test presses them
		// in that order.
		wheels.findViewById(R.id.next_btn).performClick();
		wheels.findViewById(R.id.submit_btn).performClick();
		data.findViewById(R.id.see_pk_result).performClick();
		Intent toResult = started(data, PKResultActivity.class);
		// Only the prefix is compared, because the picker writes month and day unpadded and adds
		// more after a space.
		assertTrue(toResult.getStringExtra("birthday").startsWith("1994-5-8 ")); // as the picker writes it
		shows(open(PKResultActivity.class, toResult), "离易胖体质.金牛座完美身材");
	}

	/**
	 * Saved height, weight and target weight make the main screen show the target-shape part and
	 * hide the five-elements layout.
	 */
	@Test
	public void userWithBodyDataGetsTheTargetShapeInsteadOfTheFiveElements() throws Exception {
		UserLoginVo vo = loggedIn(app);
		send(session(vo, "height", "165", "weight", "60", "target_weight", "55"), true);
		final CompareMainActivity main = Robolectric.buildActivity(CompareMainActivity.class).setup().get();
		// targetFragment is set only after the body-data reply, so the visibility checks wait for
		// it.
		until(new Callable<Boolean>() {
			public Boolean call() {
				return main.targetFragment != null;
			}
		});
		assertEquals(View.VISIBLE, main.targetLayout.getVisibility());
		assertEquals(View.GONE, main.wuxingLayout.getVisibility());
		shows(main, "目标身材");
	}
}
