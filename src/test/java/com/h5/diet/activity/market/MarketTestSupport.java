package com.h5.diet.activity.market;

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
import com.h5.diet.http.connect.ConnectionManager;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.stub.StubServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shared plumbing of the market-area job tests (shop, orders, rush-buy, compare, weight): server, user, waiting. */
public final class MarketTestSupport {

	private MarketTestSupport() {
	}

	/** Starts the stand-in server (it retargets ServerUrls), keeps the scale search on this machine, grants the permissions. */
	public static EnjoyApplication start() throws Exception {
		StubServer.start();
		System.setProperty("hs.wifi.broadcast", "127.0.0.1");
		System.setProperty("hs.wifi.listenPort", "0");
		EnjoyApplication app = (EnjoyApplication) RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions);
		return app;
	}

	/** Registers a fresh account and puts its login and profile into the app, as a finished login does. */
	public static UserLoginVo loggedIn(EnjoyApplication app) throws Exception {
		final String account = "137" + String.format("%08d", System.nanoTime() % 100000000L);
		UserLoginVo vo = (UserLoginVo) ask(new Asker() {
			public void send(HttpHandler h) {
				RequestCommand.getInstance().requestUserRegister(RuntimeEnvironment.getApplication(), h,
						params("account", account, "password", "pw1", "type", "0"));
			}
		});
		app.setUserLoginVo(vo);
		app.setLogOn(true);
		final List<NameValuePair> s = session(vo);
		app.setUserDetailVo((UserDetailInfoVo) ask(new Asker() {
			public void send(HttpHandler h) {
				RequestCommand.getInstance().requestUserDetailInfo(RuntimeEnvironment.getApplication(), h, s);
			}
		}));
		return vo;
	}

	/** Saves an address for the user on the server (useraddress/save). */
	public static void address(UserLoginVo vo, String receiver, String province, String address) throws Exception {
		final List<NameValuePair> p = session(vo, "receiver", receiver, "phone", "13800000000", "province", province,
				"address", address, "poscode", "100000", "defaultadd", "0");
		ask(new Asker() {
			public void send(HttpHandler h) {
				RequestCommand.getInstance().requestUpdateAddress(RuntimeEnvironment.getApplication(), h, p);
			}
		});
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

	/**
	 * Asks the server directly (test side); returns the last answer's RequestTask result (a model, or the error text).
	 * HttpConnectionUtils first answers from its cache (by URL), then from the server: wait until no request runs.
	 */
	public static Object ask(Asker a) throws Exception {
		final Recorder r = new Recorder();
		a.send(r);
		until(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				boolean done = requestsDone(); // then deliver what the finished requests posted
				shadowOf(Looper.getMainLooper()).idle();
				return done && !r.tasks.isEmpty();
			}
		});
		return r.tasks.get(r.tasks.size() - 1).result;
	}

	private static boolean requestsDone() throws Exception {
		for (String name : new String[] { "active", "queue" }) {
			Field f = ConnectionManager.class.getDeclaredField(name);
			f.setAccessible(true);
			if (!((List<?>) f.get(ConnectionManager.getInstance())).isEmpty()) return false;
		}
		return true;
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

	/** Runs the main looper until a screen of the given class was started; returns its intent. */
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

	/** Opens the screen a started intent names. */
	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Runs the main looper until a toast with the given text is shown. */
	public static void toast(final String text) throws Exception {
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast(text);
			}
		});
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
			throw new AssertionError("'" + text + "' not in" + texts(a.getWindow().getDecorView()));
		}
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
	}
}
