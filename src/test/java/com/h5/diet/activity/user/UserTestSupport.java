package com.h5.diet.activity.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/** Shared plumbing of the user/login job tests: the stand-in server, permissions, a registered user, waiting. */
public final class UserTestSupport {

	private UserTestSupport() {
	}

	/** Starts the stand-in server (it points ServerUrls at itself) and grants the manifest's permissions (as StartTest). */
	public static EnjoyApplication start() throws Exception {
		StubServer.start();
		EnjoyApplication app = (EnjoyApplication) RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions);
		return app;
	}

	/** A fresh mobile number (a new account on the stand-in server). */
	public static String newPhone() {
		return "139" + String.format("%08d", System.nanoTime() % 100000000L);
	}

	/** Registers and logs in an account through RequestCommand and puts it into the app, as a finished login does. */
	public static UserLoginVo loggedIn(EnjoyApplication app, String account, String password) throws Exception {
		Recorder r = new Recorder();
		RequestCommand.getInstance().requestUserRegister(app, r, params("account", account, "password", password, "type", "0"));
		UserLoginVo vo = (UserLoginVo) r.await();
		app.setUserLoginVo(vo);
		app.setLogOn(true);
		r = new Recorder();
		RequestCommand.getInstance().requestUserDetailInfo(app, r, session(vo));
		app.setUserDetailVo((UserDetailInfoVo) r.await());
		return vo;
	}

	/** h5_uid / h5_role / h5_key of a logged-in user, plus more name-value pairs. */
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

	/** Asks the server directly (test side): the answer's result. */
	public static Object ask(Asker a) throws Exception {
		Recorder r = new Recorder();
		a.send(r);
		return r.await();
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

	/** Runs the main looper and the request threads for a while (for what must NOT happen). */
	public static void settle() throws Exception {
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Runs the main looper until the activity has started a screen of the given class; returns its intent. */
	public static Intent started(final Activity from, final Class<?> screen) throws Exception {
		final Intent[] got = new Intent[1];
		until(new Callable<Boolean>() {
			public Boolean call() {
				Intent next;
				while ((next = shadowOf(from).getNextStartedActivity()) != null)
					if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) got[0] = next;
				return got[0] != null;
			}
		});
		return got[0];
	}

	/** Runs the main looper until a toast with the given text is shown. */
	public static void toast(final String text) throws Exception {
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast(text);
			}
		});
	}

	/** Turns a wheel as a finger does: down, drag up by a few items, up. */
	public static void turn(View wheel) {
		long t = android.os.SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 400, 0));
		wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 10, 100, 0));
		wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 10, 100, 0));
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

	/** Records the answers a test's own request gets. */
	static class Recorder extends HttpHandler {
		final List<RequestTask> tasks = new ArrayList<RequestTask>();

		Recorder() {
			super(RuntimeEnvironment.getApplication());
			setShow(false);
		}

		@Override
		protected void succeed(Object f) {
			tasks.add((RequestTask) f);
		}

		@Override
		protected void otherHandleMessage(Message msg) {
		}

		Object await() throws Exception {
			until(new Callable<Boolean>() {
				public Boolean call() {
					return !tasks.isEmpty();
				}
			});
			return tasks.get(0).result;
		}
	}
}
