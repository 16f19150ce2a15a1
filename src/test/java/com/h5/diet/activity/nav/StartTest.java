package com.h5.diet.activity.nav;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.h5.diet.R;
import com.h5.diet.activity.welcome.LoadingActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start (README): the stand-in server, the manifest's permissions, then the launcher and the app's own
 * intents - LoadingActivity, the first-run guide, NavBottomActivity and its home tab - printing each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
		System.setProperty("hs.wifi.broadcast", "127.0.0.1");
	}

	@Test
	public void launcherReachesTheHomeTabWithTheServersHomeData() throws Exception {
		// the host: LocalActivityManager under SDK 35 (shared/android-build/README.md)
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		EnjoyApplication app = (EnjoyApplication) RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions);

		Activity screen = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		show(screen);
		screen = follow(screen);
		show(screen);
		if (!(screen instanceof NavBottomActivity)) {
			screen.findViewById(R.id.help_go_btn).performClick();
			screen = follow(screen);
		}
		show(screen);
		NavBottomActivity nav = (NavBottomActivity) screen;
		Activity home = nav.localActivityManager.getActivity("1");
		assertTrue(home instanceof NavHomeActivity);
		assertNotNull(app.getNavHomeInfo());
		String term = app.getNavHomeInfo().getCurrentTerm();
		assertTrue(show(home).contains(term + "第" + app.getNavHomeInfo().getDayofsolar() + "天"));
	}

	/** Runs the main looper and the request threads until the screen starts the next one. */
	private static Activity follow(Activity from) throws Exception {
		for (int i = 0; i < 500; i++) {
			settle();
			Intent next = shadowOf(from).getNextStartedActivity();
			if (next != null) {
				return (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class), next).setup().get();
			}
		}
		throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
	}

	private static void settle() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		Thread.sleep(10);
	}

	private static String show(Activity a) {
		StringBuilder texts = new StringBuilder();
		texts(a.getWindow().getDecorView(), texts);
		System.out.println("SCREEN " + a.getClass().getSimpleName() + ":" + texts);
		return texts.toString();
	}

	private static void texts(View v, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(" [").append(((TextView) v).getText()).append(']');
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
		}
	}
}
