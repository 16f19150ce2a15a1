package com.h5.diet.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.common.ServerUrls;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.stub.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.robolectric.RuntimeEnvironment;

/** Shared plumbing of the diet job tests: the stand-in server, a logged-in user, waiting for answers, screen texts. */
public final class DietTestSupport {

	private DietTestSupport() {
	}

	/** Starts the stand-in server, points ServerUrls at it and grants the manifest's permissions (as StartTest). */
	public static EnjoyApplication start() throws Exception {
		StubServer.start();
		ServerUrls.dietBaseUrl = System.getProperty("diet.dietBaseUrl");
		ServerUrls.ecBaseUrl = System.getProperty("diet.ecBaseUrl");
		ServerUrls.mobileBaseUrl = System.getProperty("diet.mobileBaseUrl");
		ServerUrls.bcpBaseUrl = System.getProperty("diet.bcpBaseUrl");
		ServerUrls.prizeInfoUrl = ServerUrls.mobileBaseUrl + "html/prizeInfo.html";
		EnjoyApplication app = (EnjoyApplication) RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions);
		return app;
	}

	/** Registers a fresh account, logs it in through RequestCommand and puts it into the app, as a finished login does. */
	public static UserLoginVo loggedIn(EnjoyApplication app) throws Exception {
		final String account = "137" + String.format("%08d", System.nanoTime() % 100000000L);
		ask(new Asker() {
			public void send(HttpHandler h) {
				RequestCommand.getInstance().requestUserRegister(RuntimeEnvironment.getApplication(), h, params("account", account, "password", "pw1", "type", "2"));
			}
		});
		UserLoginVo vo = (UserLoginVo) ask(new Asker() {
			public void send(HttpHandler h) {
				RequestCommand.getInstance().requestUserLogin(RuntimeEnvironment.getApplication(), h, params("user", account, "pwd", "pw1"));
			}
		});
		app.setUserLoginVo(vo);
		app.setLogOn(true);
		return vo;
	}

	public static List<NameValuePair> params(String... kv) {
		List<NameValuePair> l = new ArrayList<NameValuePair>();
		for (int i = 0; i < kv.length; i += 2) l.add(new BasicNameValuePair(kv[i], kv[i + 1]));
		return l;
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
		until(new Callable<Boolean>() {
			public Boolean call() {
				return !tasks.isEmpty();
			}
		});
		return tasks.get(0).result;
	}

	public interface Asker {
		void send(HttpHandler h);
	}

	/** Runs the main looper and the request threads until the condition holds. */
	public static void until(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) return;
			Thread.sleep(10);
		}
		throw new AssertionError("condition never held");
	}

	/** Runs the main looper until the screen shows the text. */
	public static void shows(final Activity a, final String text) throws Exception {
		try {
			until(new Callable<Boolean>() {
				public Boolean call() {
					return texts(a.getWindow().getDecorView()).contains(text);
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError("no [" + text + "] on " + a.getClass().getSimpleName() + ":" + texts(a.getWindow().getDecorView()));
		}
	}

	/** Runs the main looper until the activity has started a screen; returns its intent. */
	public static Intent started(final Activity from) throws Exception {
		final Intent[] got = new Intent[1];
		until(new Callable<Boolean>() {
			public Boolean call() {
				got[0] = shadowOf(from).getNextStartedActivity();
				return got[0] != null;
			}
		});
		return got[0];
	}

	/** A finger pulls the list up past its end (load more), as on the screen: down, move up, up. */
	public static void pullUp(View list) {
		long t = android.os.SystemClock.uptimeMillis();
		float h = list.getHeight();
		float[] ys = { h * 0.9f, h * 0.8f, h * 0.1f, h * 0.1f };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < ys.length; i++) {
			MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 50, ys[i], 0);
			list.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	/** Clicks the visible view of the tree that shows the text (a button, a row...). */
	public static void click(View root, String text) {
		View v = find(root, text);
		if (v == null) throw new AssertionError("no [" + text + "] in" + texts(root));
		v.performClick();
	}

	private static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) return null;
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
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(" [").append(((TextView) v).getText()).append(']');
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
		}
	}
}
