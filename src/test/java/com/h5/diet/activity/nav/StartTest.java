package com.h5.diet.activity.nav;

import static com.h5.diet.JobTestSupport.follow;
import static com.h5.diet.JobTestSupport.start;
import static com.h5.diet.JobTestSupport.texts;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.h5.diet.R;
import com.h5.diet.activity.welcome.LoadingActivity;
import com.h5.diet.application.EnjoyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): the stand-in server, the manifest's permissions, then the launcher and the app's own
 * intents - LoadingActivity, the first-run guide, NavBottomActivity and its home tab - printing each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherReachesTheHomeTabWithTheServersHomeData() throws Exception {
		EnjoyApplication app = start(); // the host: LocalActivityManager under SDK 35 (shared/android-build/README.md)

		Activity screen = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		show(screen);
		screen = follow(screen);
		show(screen);
		// LoadingActivity leads either straight to NavBottomActivity or to the first-run guide.
		// Pressing the guide's go button then leads on, so both paths end on the tabs.
		if (!(screen instanceof NavBottomActivity)) {
			screen.findViewById(R.id.help_go_btn).performClick();
			screen = follow(screen);
		}
		show(screen);
		NavBottomActivity nav = (NavBottomActivity) screen;
		// "1" is the home tab's id in the host's LocalActivityManager. The cast above fails the
		// test if the guide led somewhere else.
		Activity home = nav.localActivityManager.getActivity("1");
		assertTrue(home instanceof NavHomeActivity);
		assertNotNull(app.getNavHomeInfo());
		String term = app.getNavHomeInfo().getCurrentTerm();
		// The home tab shows the current term with its day count, e.g. the term followed by "第5天"
		// when getDayofsolar() is 5.
		assertTrue(show(home).contains(term + "第" + app.getNavHomeInfo().getDayofsolar() + "天"));
	}

	/**
	 * Prints the screen's texts to the log and returns them for the caller's assertions.
	 */
	private static String show(Activity a) {
		String texts = texts(a.getWindow().getDecorView());
		System.out.println("SCREEN " + a.getClass().getSimpleName() + ":" + texts);
		return texts;
	}
}
