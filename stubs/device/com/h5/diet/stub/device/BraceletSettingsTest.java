// The bracelet's settings and fat-measure jobs through the app's own screens (BraceletSetingActivity battery,
// BraceletBaseSetActivity lock-screen time, FatRatioActivity measure -> bracelet/syncConstitution) against the
// bracelet stand-in and the stand-in server. Runs once stubs/device is a test source root.
package com.h5.diet.stub.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.bracelet.BraceletSetingActivity;
import com.h5.diet.activity.bracelet.detail.FatRatioActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.service.BluetoothLeService;
import com.h5.diet.stub.StubServer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BraceletSettingsTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void tearDown() {
		EnjoyApplication.bluetoothService = null;
	}

	private static void settle(int times) throws InterruptedException {
		for (int i = 0; i < times; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
	}

	/** a logged-in user whose bracelet is bound and connected */
	private FakeBracelet boundBracelet(EnjoyApplication app) throws Exception {
		shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		BraceletBindTest.Recorder reg = new BraceletBindTest.Recorder();
		List<NameValuePair> p = new ArrayList<NameValuePair>();
		p.add(new BasicNameValuePair("account", "137" + System.nanoTime() % 100000000L));
		p.add(new BasicNameValuePair("password", "pw1"));
		p.add(new BasicNameValuePair("type", "2"));
		RequestCommand.getInstance().requestUserRegister(app, reg, p);
		for (int i = 0; i < 300 && reg.task == null; i++) settle(1);
		app.setUserLoginVo((UserLoginVo) reg.task.result);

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

	@Test
	public void settingsScreenShowsTheBatteryOncePerDay() throws Exception {
		EnjoyApplication app = (EnjoyApplication) RuntimeEnvironment.getApplication();
		FakeBracelet bracelet = boundBracelet(app);
		bracelet.battery = 64;
		BraceletSetingActivity seting = Robolectric.buildActivity(BraceletSetingActivity.class).setup().get();
		settle(3);
		assertEquals("64%", ((TextView) seting.findViewById(R.id.bracelet_txt_battery)).getText().toString());
		assertEquals("解绑手环", ((TextView) seting.findViewById(R.id.bind_bracelet_txt_result)).getText().toString());
		int queries = 0;
		for (byte[] f : bracelet.received) {
			if ((f[1] & 0xFF) == 0x87) queries++;
		}
		assertEquals(1, queries);
	}

	@Test
	public void fatMeasureIsSyncedToTheServer() throws Exception {
		EnjoyApplication app = (EnjoyApplication) RuntimeEnvironment.getApplication();
		FakeBracelet bracelet = boundBracelet(app);
		FatRatioActivity fat = Robolectric.buildActivity(FatRatioActivity.class).setup().get();
		settle(20);
		fat.findViewById(R.id.ws_test_bt).performClick();
		for (int i = 0; i < 300 && !"同步体脂成功".equals(ShadowToast.getTextOfLatestToast()); i++) settle(1);
		assertEquals("同步体脂成功", ShadowToast.getTextOfLatestToast());
		assertNotNull(bracelet.received);
		assertEquals(0x20, bracelet.received.get(bracelet.received.size() - 1)[3]);
	}
}
