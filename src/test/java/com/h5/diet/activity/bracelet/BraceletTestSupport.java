package com.h5.diet.activity.bracelet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.service.BluetoothLeService;
import com.h5.diet.stub.StubServer;
import com.h5.diet.stub.device.FakeBracelet;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shared plumbing of the bracelet job tests: the stand-in server, a logged-in user, a bound bracelet, waiting. */
final class BraceletTestSupport {

	private BraceletTestSupport() {
	}

	/** Keeps what reaches a handler. */
	static class Recorder extends HttpHandler {
		RequestTask task;

		Recorder() {
			super(RuntimeEnvironment.getApplication());
			setShow(false);
		}

		@Override
		protected void succeed(Object f) {
			task = (RequestTask) f;
		}

		@Override
		protected void otherHandleMessage(Message msg) {
		}
	}

	/** The stand-in server, the manifest's permissions, Bluetooth LE on. */
	static EnjoyApplication start() throws Exception {
		StubServer.start();
		EnjoyApplication app = (EnjoyApplication) RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		return app;
	}

	/** Runs the main looper and the request threads for n steps. */
	static void settle(int n) throws InterruptedException {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
	}

	/** Settles until the condition holds (bounded). */
	static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1000 && !done.call(); i++) {
			settle(1);
		}
		assertTrue("timed out", done.call());
	}

	static void awaitToast(final String text) throws Exception {
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Settles until the screen's view shows the text (found again each time: screens re-inflate). */
	static void awaitText(final Activity screen, final int id, final String text) throws Exception {
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.equals(((TextView) screen.findViewById(id)).getText().toString());
			}
		});
	}

	static List<NameValuePair> params(String... kv) {
		List<NameValuePair> l = new ArrayList<NameValuePair>();
		for (int i = 0; i < kv.length; i += 2) l.add(new BasicNameValuePair(kv[i], kv[i + 1]));
		return l;
	}

	/** A new account, logged in as a finished login leaves it. */
	static UserLoginVo login(EnjoyApplication app) throws Exception {
		final Recorder reg = new Recorder();
		RequestCommand.getInstance().requestUserRegister(app, reg,
				params("account", "136" + String.format("%08d", System.nanoTime() % 100000000L), "password", "pw1", "type", "2"));
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return reg.task != null;
			}
		});
		UserLoginVo vo = (UserLoginVo) reg.task.result;
		app.setUserLoginVo(vo);
		return vo;
	}

	/** The state a finished bind leaves: the bracelet stand-in connected through the app's service, its address saved. */
	static FakeBracelet bound(EnjoyApplication app) throws Exception {
		FakeBracelet bracelet = new FakeBracelet();
		BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
		assertTrue(service.initialize());
		assertTrue(service.connect(FakeBracelet.ADDRESS));
		settle(2);
		EnjoyApplication.bluetoothService = service;
		app.getSharedPreferences("bracelet", Context.MODE_PRIVATE).edit().putString("addressname", FakeBracelet.ADDRESS).commit();
		app.setBraceletBind(true);
		return bracelet;
	}

	/** Uploads as the app does after reading the bracelet: its records (bracelet/dataSync), then a fat measurement. */
	static void synced(EnjoyApplication app, UserLoginVo vo) throws Exception {
		final Recorder records = new Recorder(), fat = new Recorder();
		RequestCommand.getInstance().requestBraceletDataUpLoad(app, records, params("h5_uid", vo.getUid(), "h5_role", vo.getRole(),
				"h5_key", vo.getKey(), "uuid", FakeBracelet.ADDRESS, "data", "{\"walk\":[{\"date\":\"2026-12-10\",\"steps\":3000}],"
						+ "\"sleep\":[{\"date\":\"2026-12-10\",\"minutes\":435}],\"body\":[{\"date\":\"2026-12-10\",\"fat\":23,\"water\":54}],"
						+ "\"num\":1,\"spaceTime\":\"30\"}"));
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return records.task != null;
			}
		});
		RequestCommand.getInstance().syncConstitution(app, fat, params("h5_uid", vo.getUid(), "h5_role", vo.getRole(),
				"h5_key", vo.getKey(), "uuid", FakeBracelet.ADDRESS, "data", "1637260305DC"));
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return fat.task != null;
			}
		});
	}

	/** The setting frames (command byte cmd) the bracelet received. */
	static int frames(FakeBracelet bracelet, int cmd) {
		int n = 0;
		for (byte[] f : bracelet.received) {
			if ((f[1] & 0xFF) == cmd) n++;
		}
		return n;
	}
}
