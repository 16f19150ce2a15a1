package com.h5.diet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.ConnectionManager;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.stub.StubServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Shared plumbing of the job tests: the stand-in server, permissions, an account, waiting for answers, screens, texts. */
public final class JobTestSupport {

	private JobTestSupport() {
	}

	/**
	 * Starts the stand-in server (it points ServerUrls at itself), lets LocalActivityManager host tabs under SDK 35
	 * (shared/android-build/README.md), keeps the scale search on this machine, starts the app's events afresh and grants
	 * the manifest's permissions.
	 */
	public static EnjoyApplication start() throws Exception {
		// Started first so that the requests made below go to the StubServer.
		StubServer.start();
		System.setProperty("hs.wifi.listenPort", "0"); // hs.wifi.broadcast: surefire's
		// Wraps the default flags so only this one flag is overridden. It is installed into Flags'
		// static field before any screen is built.
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		// With no instance, LocalBroadcastManager.getInstance builds a new one, so listeners
		// registered by an earlier test in this process get no events.
		ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null); // a new process: no earlier test's listeners
		EnjoyApplication app = (EnjoyApplication) RuntimeEnvironment.getApplication();
		// Grants every permission the manifest requests, so no screen stops at a permission
		// prompt.
		shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions);
		return app;
	}

	/** A fresh mobile number (a new account on the stand-in server). */
	public static String newPhone() {
		// Gives "139" plus the last eight digits of nanoTime, zero-padded. For example, nanoTime
		// 1234567890123 gives 67890123, so the number is "13967890123". Calls close together still
		// differ because nanoTime moves on.
		return "139" + String.format("%08d", System.nanoTime() % 100000000L);
	}

	/** Registers an account on the stand-in server; its login (user/register answers as user/login does). */
	public static UserLoginVo register(final String account, final String password) throws Exception {
		// The answer to user/register is read as a UserLoginVo, so register returns the login
		// itself.
		return (UserLoginVo) ask(h -> RequestCommand.getInstance().requestUserRegister(RuntimeEnvironment.getApplication(), h,
				params("account", account, "password", password, "type", "2")));
	}

	/** A fresh account (password "pw1") put into the app with its detail, as a finished login does. */
	public static UserLoginVo loggedIn(EnjoyApplication app) throws Exception {
		return loggedIn(app, newPhone(), "pw1");
	}

	/** Registers the account and puts its login and detail into the app, as a finished login does. */
	public static UserLoginVo loggedIn(EnjoyApplication app, String account, String password) throws Exception {
		UserLoginVo vo = register(account, password);
		app.setUserLoginVo(vo);
		app.setLogOn(true);
		// The detail request needs the session of the login just set, so it must come after
		// register.
		app.setUserDetailVo((UserDetailInfoVo) ask(h -> RequestCommand.getInstance().requestUserDetailInfo(app, h, session(vo))));
		return vo;
	}

	/** h5_uid / h5_role / h5_key of a logged-in user, plus more name-value pairs. */
	public static List<NameValuePair> session(UserLoginVo vo, String... kv) {
		// The session pairs always come first, and the extra pairs are appended after them.
		List<NameValuePair> l = params("h5_uid", vo.getUid(), "h5_role", vo.getRole(), "h5_key", vo.getKey());
		l.addAll(params(kv));
		return l;
	}

	/**
	 * kv alternates name and value. An odd count throws ArrayIndexOutOfBoundsException at the last
	 * name, and no arguments give an empty list.
	 */
	public static List<NameValuePair> params(String... kv) {
		List<NameValuePair> l = new ArrayList<NameValuePair>();
		for (int i = 0; i < kv.length; i += 2) l.add(new BasicNameValuePair(kv[i], kv[i + 1]));
		return l;
	}

	/**
	 * One request call made with the handler it is given, so that ask can record what that request
	 * answers.
	 */
	public interface Asker {
		void send(HttpHandler h);
	}

	/**
	 * Asks the server directly (test side); returns the last answer's RequestTask result (a model, or the error text).
	 * HttpConnectionUtils first answers from its cache (by URL), then from the server: wait until no request runs.
	 */
	public static Object ask(Asker a) throws Exception {
		// A new Recorder for each call, so only the answers to this request are counted.
		final Recorder r = new Recorder();
		a.send(r);
		until(() -> {
			// Read before idling the looper, so that answers posted by requests that have already
			// finished are delivered in the same round.
			boolean done = requestsDone(); // then deliver what the finished requests posted
			shadowOf(Looper.getMainLooper()).idle();
			// Holds only when no request is running or queued and at least one answer arrived. A
			// cached answer alone does not end the wait while the server request is still running.
			return done && !r.tasks.isEmpty();
		});
		// The last answer wins because it is the server's, which comes after any cache answer. Its
		// result may be null.
		return r.tasks.get(r.tasks.size() - 1).result;
	}

	private static boolean requestsDone() throws Exception {
		// Reads ConnectionManager's private lists "active" and "queue" by name. Renaming either
		// field makes this throw NoSuchFieldException, and both must be Lists.
		for (String name : new String[] { "active", "queue" }) {
			Field f = ConnectionManager.class.getDeclaredField(name);
			f.setAccessible(true);
			if (!((List<?>) f.get(ConnectionManager.getInstance())).isEmpty()) return false;
		}
		return true;
	}

	/** Records the answers a test's own request gets. */
	private static class Recorder extends HttpHandler {
		/**
		 * Answers in arrival order. The last one is the one ask returns.
		 */
		final List<RequestTask> tasks = new ArrayList<RequestTask>();

		Recorder() {
			super(RuntimeEnvironment.getApplication());
			setShow(false);
		}

		@Override
		protected void succeed(Object f) {
			// Every successful answer is expected to be a RequestTask; any other type throws
			// ClassCastException here.
			tasks.add((RequestTask) f);
		}

		/**
		 * Other messages are ignored, so only answers that reach succeed are recorded.
		 */
		@Override
		protected void otherHandleMessage(Message msg) {
		}
	}

	/** Runs the main looper (and its delayed posts) and the request threads until the condition holds. */
	public static void until(Callable<Boolean> done) throws Exception {
		// At most 500 rounds. Each round is 50 ms of looper time and 10 ms of real sleep, so the
		// limit is 25 s of looper time and about 5 s of real time plus the checks.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (done.call()) return;
			// Real sleep, because the request threads are real threads that looper time does not
			// advance.
			Thread.sleep(10);
		}
		// Callers catch this to add what the screen showed instead.
		throw new AssertionError("condition never held");
	}

	/** Runs the main looper (100 ms a step) and the request threads for n steps (also for what must NOT happen). */
	public static void settle(int n) throws InterruptedException {
		for (int i = 0; i < n; i++) {
			// For example, settle(3) advances the looper 300 ms and sleeps about 30 ms of real
			// time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
	}

	/** Runs the main looper until the screen shows the text. */
	public static void shows(final Activity a, final String text) throws Exception {
		// The failure names the activity and lists its visible texts, so a missing text shows what
		// was there instead.
		try {
			until(() -> texts(a.getWindow().getDecorView()).contains(text));
		} catch (AssertionError e) {
			throw new AssertionError("no [" + text + "] on " + a.getClass().getSimpleName() + ":" + texts(a.getWindow().getDecorView()));
		}
	}

	/** Runs the main looper until the activity has started a screen; returns its intent. */
	public static Intent started(final Activity from) throws Exception {
		final Intent[] got = new Intent[1];
		try {
			// getNextStartedActivity removes the intent it returns, so a later call sees only
			// later starts.
			until(() -> (got[0] = shadowOf(from).getNextStartedActivity()) != null);
		} catch (AssertionError e) {
			throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
		}
		return got[0];
	}

	/** Runs the main looper until the activity has started a screen of the given class; returns its intent. */
	public static Intent started(final Activity from, final Class<?> screen) throws Exception {
		final Intent[] got = new Intent[1];
		try {
			until(() -> {
				Intent next;
				// Drains every started intent and keeps the last one of the given class. Intents
				// for other screens are dropped, and later calls no longer see them.
				while ((next = shadowOf(from).getNextStartedActivity()) != null)
					if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) got[0] = next;
				return got[0] != null;
			});
		} catch (AssertionError e) {
			throw new AssertionError(from.getClass().getSimpleName() + " started no " + screen.getSimpleName());
		}
		return got[0];
	}

	/** Opens the screen a started intent names. */
	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() runs the whole create-start-resume cycle, so the screen is shown when this
		// returns.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Runs the main looper until the activity has started a screen; opens it. */
	public static Activity follow(Activity from) throws Exception {
		Intent next = started(from);
		// Only explicit intents work here; an intent without a component throws
		// NullPointerException.
		return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
	}

	/** Runs the main looper until a toast with the text was shown. */
	public static void toast(final String text) throws Exception {
		until(() -> ShadowToast.showedToast(text));
	}

	/** Turns the wheel to the item and lets go, as a finger does (a picker reads its wheels when a scroll ends). */
	public static void pick(View wheel, int item) {
		((com.h5.diet.view.wheel.WheelView) wheel).setCurrentItem(item);
		// After setCurrentItem, a down, a 1 px move and an up make the wheel see a scroll that
		// ends.
		long t = android.os.SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 100, 0));
		wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 10, 101, 0));
		wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 10, 101, 0));
	}

	/** Clicks the visible view of the tree that shows the text (a button, a row...). */
	public static void click(View root, String text) {
		View v = find(root, text);
		if (v == null) throw new AssertionError("no [" + text + "] in" + texts(root));
		v.performClick();
	}

	private static View find(View v, String text) {
		// GONE and INVISIBLE views hide their whole subtree.
		if (v.getVisibility() != View.VISIBLE) return null;
		// The text must match exactly. The search is depth-first in child order, and the first
		// match wins.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) return f;
			}
		}
		return null;
	}

	/** The visible texts of a view tree. */
	public static String texts(View v) {
		StringBuilder out = new StringBuilder();
		texts(v, out);
		return out.toString();
	}

	private static void texts(View v, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE) return;
		// Empty texts are skipped. A tree showing "a" and "b" gives " [a] [b]".
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(" [").append(((TextView) v).getText()).append(']');
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
		}
	}
}
