package com.h5.diet.activity.bracelet;

import static com.h5.diet.JobTestSupport.ask;
import static com.h5.diet.JobTestSupport.newPhone;
import static com.h5.diet.JobTestSupport.register;
import static com.h5.diet.JobTestSupport.session;
import static com.h5.diet.JobTestSupport.settle;
import static com.h5.diet.JobTestSupport.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.h5.diet.JobTestSupport;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.service.BluetoothLeService;
import com.h5.diet.stub.device.FakeBracelet;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** What only the bracelet job tests need: Bluetooth LE, a bound bracelet (the rest is com.h5.diet.JobTestSupport). */
final class BraceletTestSupport {

	/**
	 * Holds static helpers only and is never instantiated.
	 */
	private BraceletTestSupport() {
	}

	/** The stand-in server, the manifest's permissions, Bluetooth LE on. */
	static EnjoyApplication start() throws Exception {
		EnjoyApplication app = JobTestSupport.start();
		// Both the Bluetooth LE feature and an enabled default adapter are set, so code that
		// checks either one sees Bluetooth LE as available.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		return app;
	}

	/** Runs the main looper until the latest toast has the text. */
	static void awaitToast(final String text) throws Exception {
		until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Runs the main looper until the screen's view shows the text (found again each time: screens re-inflate). */
	static void awaitText(final Activity screen, final int id, final String text) throws Exception {
		until(() -> text.equals(((TextView) screen.findViewById(id)).getText().toString()));
	}

	/** A new account, logged in as a finished login leaves it. */
	static UserLoginVo login(EnjoyApplication app) throws Exception {
		UserLoginVo vo = register(newPhone(), "pw1");
		app.setUserLoginVo(vo);
		return vo;
	}

	/** The host's side of bindService: the app's own BluetoothLeService answers. */
	static void hostsBluetoothLeService(EnjoyApplication app) {
		// This has to be registered before app.onCreate() in bound(), because the bind made from
		// there is answered only by what is set here.
		BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
		Intent bind = new Intent(app, BluetoothLeService.class);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName(app, BluetoothLeService.class), service.onBind(bind));
	}

	/**
	 * What a finished bind leaves (the bracelet stand-in bound to the logged-in account on the server, its address
	 * saved), then the app started again (Application.onCreate, as the host does): the app connects by itself.
	 */
	static FakeBracelet bound(EnjoyApplication app) throws Exception {
		FakeBracelet bracelet = new FakeBracelet();
		ask(h -> RequestCommand.getInstance().requestBindBracelet(app, h, session(app.getUserLoginVo(), "uuid", FakeBracelet.ADDRESS, "type", "1")));
		// commit() writes synchronously, so the address is already stored when app.onCreate() runs
		// next. apply() would give no such ordering.
		app.getSharedPreferences("bracelet", Context.MODE_PRIVATE).edit().putString("addressname", FakeBracelet.ADDRESS).commit();
		hostsBluetoothLeService(app);
		// Keep this order. The connect that starts from onCreate needs the server-side bind, the
		// saved address and the hosted service to be in place first.
		app.onCreate();
		settle(2);
		return bracelet;
	}

	/** Uploads as the app does after reading the bracelet: its records (bracelet/dataSync), then a fat measurement. */
	static void synced(EnjoyApplication app, UserLoginVo vo) throws Exception {
		// Records are sent first and the measurement second, in two separate requests, as the
		// method's comment describes.
		ask(h -> RequestCommand.getInstance().requestBraceletDataUpLoad(app, h, session(vo, "uuid", FakeBracelet.ADDRESS,
				"data", "{\"walk\":[{\"date\":\"2026-12-10\",\"steps\":3000}],"
						+ "\"sleep\":[{\"date\":\"2026-12-10\",\"minutes\":435}],\"body\":[{\"date\":\"2026-12-10\",\"fat\":23,\"water\":54}],"
						+ "\"num\":1,\"spaceTime\":\"30\"}")));
		ask(h -> RequestCommand.getInstance().syncConstitution(app, h, session(vo, "uuid", FakeBracelet.ADDRESS, "data", "1637260305DC")));
	}

	/** The setting frames (command byte cmd) the bracelet received. */
	static int frames(FakeBracelet bracelet, int cmd) {
		int n = 0;
		for (byte[] f : bracelet.received) {
			// Byte 1 of a frame is its command. & 0xFF reads it unsigned, so a cmd of 128 to 255
			// still matches (a byte of -1 counts as 255). A frame shorter than two bytes throws
			// here.
			if ((f[1] & 0xFF) == cmd) n++;
		}
		return n;
	}
}
