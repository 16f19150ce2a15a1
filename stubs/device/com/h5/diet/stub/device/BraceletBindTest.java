// The bracelet bind job through the app's own screens (BraceletMainActivity -> MyBraceletFragment ->
// SearchBraceletFragment -> SearchBraceletResultFragment -> BluetoothLeService) against the bracelet stand-in and the
// stand-in server. Runs once stubs/device is a test source root.
package com.h5.diet.stub.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.h5.diet.R;
import com.h5.diet.activity.bracelet.BraceletMainActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpConnectionUtils;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.service.BluetoothLeService;
import com.h5.diet.stub.StubServer;
import com.h5.diet.util.ReceiverManager;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BraceletBindTest {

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

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	private static void settle(int times) throws InterruptedException {
		for (int i = 0; i < times; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
	}

	@Test
	public void bindsTheBraceletAndOffersItsRecords() throws Exception {
		EnjoyApplication app = (EnjoyApplication) RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

		// a logged-in user
		Recorder reg = new Recorder();
		List<NameValuePair> p = new ArrayList<NameValuePair>();
		p.add(new BasicNameValuePair("account", "138" + System.nanoTime() % 100000000L));
		p.add(new BasicNameValuePair("password", "pw1"));
		p.add(new BasicNameValuePair("type", "2"));
		RequestCommand.getInstance().requestUserRegister(app, reg, p);
		for (int i = 0; i < 300 && reg.task == null; i++) settle(1);
		app.setUserLoginVo((UserLoginVo) reg.task.result);

		// the system's side of bindService: the app's own service
		BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
		Intent bind = new Intent(app, BluetoothLeService.class);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName(app, BluetoothLeService.class), service.onBind(bind));

		final List<Intent> events = new ArrayList<Intent>();
		ReceiverManager bus = new ReceiverManager(app);
		ReceiverManager.ReceiverCallback keep = new ReceiverManager.ReceiverCallback() {
			@Override
			public void onReceive2(Intent intent) {
				events.add(intent);
			}
		};
		bus.registerListener("braselet_connect_success", keep);
		bus.registerListener("braselet_upload_data", keep);

		FakeBracelet bracelet = new FakeBracelet();
		BraceletMainActivity main = Robolectric.buildActivity(BraceletMainActivity.class).setup().get();
		settle(5);
		main.findViewById(R.id.bind_bracelet_btn).performClick();
		settle(5);
		bracelet.advertise();
		settle(5);
		// the 10 s scan ends, the result screen connects to the one bracelet found
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		settle(20);
		assertTrue(bracelet.received.size() >= 1);
		assertEquals(0x18, bracelet.received.get(0)[1]);

		// the code the bracelet shows
		((EditText) main.findViewById(R.id.search_result_code_edit)).setText(FakeBracelet.CODE);
		main.findViewById(R.id.search_result_bind_btn).performClick();
		for (int i = 0; i < 300 && events.size() < 2; i++) settle(1);

		assertTrue(app.isConnected());
		assertEquals(FakeBracelet.ADDRESS, app.getBleAddress());
		assertNotNull(EnjoyApplication.bluetoothService);
		assertEquals("braselet_connect_success", events.get(0).getAction());
		assertEquals("braselet_upload_data", events.get(1).getAction());
		assertTrue(events.get(1).getStringArrayListExtra("braceletData").get(0).contains("\"steps\":8000"));
		assertNotNull(bracelet.settings.get(0x11));
	}
}
