package com.h5.diet.activity.nav;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.stub.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Plumbing of the shell job tests: the stand-in server, the tab host, an account, waiting for answers, screen texts. */
public final class ShellTestSupport {

	private ShellTestSupport() {
	}

	/** Starts the stand-in server, grants the manifest's permissions and lets LocalActivityManager host tabs (as StartTest). */
	public static EnjoyApplication start() throws Exception {
		StubServer.start(); // also points ServerUrls at it
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		EnjoyApplication app = (EnjoyApplication) RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions);
		return app;
	}

	/** Registers a fresh account on the stand-in server; returns its account name (password "pw1"). */
	public static String register() throws Exception {
		final String account = "136" + String.format("%08d", System.nanoTime() % 100000000L);
		ask(h -> RequestCommand.getInstance().requestUserRegister(RuntimeEnvironment.getApplication(), h,
				params("account", account, "password", "pw1", "type", "2")));
		return account;
	}

	/** A fresh account, logged in and put into the app with its detail, as a finished login does. */
	public static UserLoginVo loggedIn(EnjoyApplication app) throws Exception {
		final String account = register();
		UserLoginVo vo = (UserLoginVo) ask(h -> RequestCommand.getInstance().requestUserLogin(app, h, params("user", account, "pwd", "pw1")));
		app.setUserLoginVo(vo);
		app.setLogOn(true);
		app.setUserDetailVo((UserDetailInfoVo) ask(h -> RequestCommand.getInstance().requestUserDetailInfo(app, h, session(vo))));
		return vo;
	}

	public static List<NameValuePair> session(UserLoginVo vo, String... kv) {
		List<NameValuePair> l = params("h5_uid", vo.getUid(), "h5_role", vo.getRole(), "h5_key", vo.getKey());
		l.addAll(params(kv));
		return l;
	}

	public static List<NameValuePair> params(String... kv) {
		List<NameValuePair> l = new ArrayList<NameValuePair>();
		for (int i = 0; i < kv.length; i += 2) l.add(new BasicNameValuePair(kv[i], kv[i + 1]));
		return l;
	}

	public interface Asker {
		void send(HttpHandler h);
	}

	/** Asks the server directly (test side): the answer's result. */
	public static Object ask(Asker a) throws Exception {
		final List<RequestTask> tasks = new ArrayList<RequestTask>();
		a.send(new HttpHandler(RuntimeEnvironment.getApplication()) {
			{
				setShow(false);
			}

			@Override
			protected void succeed(Object f) {
				tasks.add((RequestTask) f);
			}

			@Override
			protected void otherHandleMessage(Message msg) {
			}
		});
		until(() -> !tasks.isEmpty());
		return tasks.get(0).result;
	}

	/** Runs the main looper (and its delayed posts) and the request threads until the condition holds. */
	public static void until(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			if (done.call()) return;
			Thread.sleep(10);
		}
		throw new AssertionError("condition never held");
	}

	/** Runs the main looper until the screen shows the text. */
	public static void shows(final Activity a, final String text) throws Exception {
		try {
			until(() -> texts(a.getWindow().getDecorView()).contains(text));
		} catch (AssertionError e) {
			throw new AssertionError("no [" + text + "] on " + a.getClass().getSimpleName() + ":" + texts(a.getWindow().getDecorView()));
		}
	}

	/** Runs the main looper until the activity has started a screen of the given class; returns its intent. */
	public static Intent started(final Activity from, final Class<?> screen) throws Exception {
		final Intent[] got = new Intent[1];
		try {
			until(() -> {
				Intent next;
				while ((next = shadowOf(from).getNextStartedActivity()) != null)
					if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) got[0] = next;
				return got[0] != null;
			});
		} catch (AssertionError e) {
			throw new AssertionError(from.getClass().getSimpleName() + " started no " + screen.getSimpleName());
		}
		return got[0];
	}

	/** Runs the main looper until a toast with the text was shown. */
	public static void toast(final String text) throws Exception {
		until(() -> ShadowToast.showedToast(text));
	}

	/** The visible texts of a view tree. */
	public static String texts(View v) {
		StringBuilder out = new StringBuilder();
		texts(v, out);
		return out.toString();
	}

	private static void texts(View v, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(" [").append(((TextView) v).getText()).append(']');
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
		}
	}
}
