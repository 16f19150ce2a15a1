/*
 * Drives the weight-control screens under Robolectric, with a fake Wi-Fi scale and a fake HS5
 * Bluetooth transport for the scale tests. Most tests create a logged-in user whose height, weight
 * and target are saved on the server, open WeightActivity or EditMyWeightActivity, act on them,
 * and then check the screen and the server's weight records. A fake scale listens on a local port,
 * and the system property "hs.wifi.searchPort" points the SDK's Wi-Fi search at it. Scanner
 * devices, Bluetooth controllers, Common flags and that property are static or global, so the
 * @After method resets them to keep one test from leaking into the next.
 */
package com.h5.diet.activity.weight;

import static com.h5.diet.JobTestSupport.ask;
import static com.h5.diet.JobTestSupport.loggedIn;
import static com.h5.diet.JobTestSupport.open;
import static com.h5.diet.JobTestSupport.session;
import static com.h5.diet.JobTestSupport.shows;
import static com.h5.diet.JobTestSupport.started;
import static com.h5.diet.JobTestSupport.toast;
import static com.h5.diet.JobTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.android.sdk.hs.bluetooth.manager.BluetoothService;
import com.brivaza.android.sdk.hs.bluetooth2.BluetoothController;
import com.brivaza.android.sdk.hs.bluetooth2.Hs5Control;
import com.brivaza.android.sdk.hs.device.WifiScanner;
import com.h5.diet.JobTestSupport;
import com.h5.diet.R;
import com.h5.diet.activity.login.UserLoginActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.Common;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.model.info.UserWeightInfo;
import com.h5.diet.model.info.WeightHistoryInfo;
import com.h5.diet.stub.device.FakeHs5Transport;
import com.h5.diet.stub.device.FakeWifiScale;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.NameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

/** Weight control against the stand-in server (and the Wi-Fi scale stand-in): body, records, BMI, history, scale. */
@RunWith(RobolectricTestRunner.class)
public class WeightJobsTest {

	private EnjoyApplication app;

	@Before
	public void server() throws Exception {
		app = JobTestSupport.start();
	}

	/**
	 * Static state would outlive the test's activities, so it is cleared here: the session,
	 * scanner and its found devices, the search port, the sync and refresh flags, and the
	 * registered Bluetooth controllers.
	 */
	@After
	public void logout() {
		app.setUserLoginVo(null);
		app.setUserDetailVo(null);
		WifiScanner.getInstance().stop();
		WifiScanner.devices.clear();
		System.clearProperty("hs.wifi.searchPort");
		Common.isSynced = false;
		Common.needRefresh = false;
		BluetoothController.devices.clear();
	}

	/** A user with height 165, weight 60 and target 55 saved. */
	private UserLoginVo userWithABody() throws Exception {
		// The user's body data is saved through the same request the app uses, so the screens load
		// it as they would for a real user.
		UserLoginVo vo = loggedIn(app);
		final List<NameValuePair> p = session(vo, "height", "165", "weight", "60", "target_weight", "55");
		ask(new JobTestSupport.Asker() {
			public void send(HttpHandler h) {
				RequestCommand.getInstance().requestSaveUserBodyInfo(RuntimeEnvironment.getApplication(), h, p);
			}
		});
		return vo;
	}

	/**
	 * Counts the weight records the server holds for the user, read from its weight history.
	 */
	private static int records(UserLoginVo vo) throws Exception {
		final List<NameValuePair> p = session(vo);
		return ((WeightHistoryInfo) ask(new JobTestSupport.Asker() {
			public void send(HttpHandler h) {
				RequestCommand.getInstance().requestUserWeightHistoryInfo(RuntimeEnvironment.getApplication(), h, p);
			}
		})).getWeights().size();
	}

	/**
	 * The weight screen loads the user's data asynchronously; until userWeightInfo arrives, its
	 * figures are not yet on screen.
	 */
	private static WeightActivity weightScreen() throws Exception {
		final WeightActivity weight = Robolectric.buildActivity(WeightActivity.class).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return weight.userWeightInfo != null;
			}
		});
		return weight;
	}

	@Test
	public void weightControlShowsTheGapToTheTargetAndRecordsAWeight() throws Exception {
		UserLoginVo vo = userWithABody();
		final WeightActivity weight = weightScreen();
		// The gap to the target is the weight minus the target: 60 − 55 gives "5kg".
		assertEquals("5kg", ((TextView) weight.findViewById(R.id.weight_control_target_weight_txt)).getText().toString());
		weight.addHistoryBtn.performClick();
		// Confirms the value the weight popup opened on, which adds one record.
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.add_weight_btn).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return weight.weightRecords.size() == 1;
			}
		});
		assertEquals(1, records(vo));
		// The history header appears once there is at least one record.
		assertEquals(View.VISIBLE, weight.findViewById(R.id.layout_weight_history_top_ll).getVisibility());
	}

	@Test
	public void bmiAndHistoryPagesOpenFromTheWeightScreen() throws Exception {
		userWithABody();
		WeightActivity weight = weightScreen();
		weight.findViewById(R.id.activity_weight_mine_bmi_btn).performClick();
		BMIWeightActivity bmi = open(BMIWeightActivity.class, started(weight, BMIWeightActivity.class));
		// shows checks that the text appears on the screen; the target of 55 is shown as "目标55".
		shows(bmi, "目标55");
		shows(bmi, "您的健康体重范围:");
		weight.findViewById(R.id.activity_weight_history_btn).performClick();
		Intent toHistory = started(weight, WeightHistoryActivity.class);
		// The target is passed on as text from a double, so 55 arrives as "55.0".
		assertEquals("55.0", toHistory.getStringExtra("weightTarget"));
		open(WeightHistoryActivity.class, toHistory);
		// The user has no records yet, so the history screen opens with its empty-history toast.
		toast("您还没有体重记录，快去记录吧！");
	}

	@Test
	public void weightScreenWithoutLoginOffersTheLogin() throws Exception {
		WeightActivity weight = Robolectric.buildActivity(WeightActivity.class).setup().get();
		// Without a login the screen hides the weight panel and shows only the login button.
		assertEquals(View.VISIBLE, weight.findViewById(R.id.weight_login_btn_layout).getVisibility());
		assertEquals(View.GONE, weight.findViewById(R.id.weight_info_relative_layout).getVisibility());
		weight.findViewById(R.id.weight_fragment_usercenter_login_btn).performClick();
		started(weight, UserLoginActivity.class);
	}

	/** EditMyWeightActivity binds the scale's classic-Bluetooth service: the system side answers with the SDK's own service. */
	private EditMyWeightActivity editScreen() {
		// The SDK service is created for real and its binder is registered, so the screen's
		// bindService call for it connects to this instance.
		BluetoothService service = Robolectric.buildService(BluetoothService.class).create().get();
		Intent bind = new Intent(app, BluetoothService.class);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, BluetoothService.class),
				service.onBind(bind));
		// The screen takes its starting values as strings in extras, in the same "165.0" form the
		// weight screen passes on.
		return open(EditMyWeightActivity.class, new Intent().putExtra("height", "165.0").putExtra("weight", "60.0")
				.putExtra("tarweight", "55.0"));
	}

	@Test
	public void editProfileSavesTheTargetWeightChosenOnTheRuler() throws Exception {
		UserLoginVo vo = userWithABody();
		EditMyWeightActivity edit = editScreen();
		// The height extra "165.0" is shown as a whole number of centimetres.
		assertEquals("165 CM", ((TextView) edit.findViewById(R.id.edit_my_weight_height_tv)).getText().toString());
		edit.findViewById(R.id.edit_my_weight_tagetweight).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.add_weight_btn).performClick();
		// The target is read from the row after confirming the ruler, with the " KG" unit stripped
		// so it can be parsed.
		final String target = ((TextView) edit.findViewById(R.id.edit_my_weight_tagetweight_tv)).getText().toString().replace(" KG", "");
		final List<NameValuePair> p = session(vo);
		// Polls the server until its saved target equals the value shown on the row.
		until(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return Double.parseDouble(target) == Double.parseDouble(((UserWeightInfo) ask(new JobTestSupport.Asker() {
					public void send(HttpHandler h) {
						RequestCommand.getInstance().requestUserBodyInfo(RuntimeEnvironment.getApplication(), h, p);
					}
				})).getTargetWeight());
			}
		});
	}

	@Test
	public void scaleRowFindsTheScaleAlreadyOnWifi() throws Exception {
		FakeWifiScale scale = new FakeWifiScale();
		scale.start();
		// The port is set before any screen is built, so the first Wi-Fi search already reaches
		// the fake scale.
		System.setProperty("hs.wifi.searchPort", String.valueOf(scale.port()));
		try {
			userWithABody();
			final EditMyWeightActivity edit = editScreen();
			until(new Callable<Boolean>() {
				public Boolean call() {
					// Waits until the scanner has found the scale's MAC and the screen has taken
					// its name, which are both needed before the row can save it.
					return WifiScanner.devices.containsKey(FakeWifiScale.MAC_HEX) && edit.scaleName.length() > 0;
				}
			});
			edit.findViewById(R.id.edit_my_weight_electronic_scales).performClick();
			toast("体重秤设置成功！");
			// The saved scale shows as its name, then "|", then its MAC in hex.
			assertTrue(((TextView) edit.findViewById(R.id.edit_my_weight_electronic_scales_tv)).getText().toString()
					.endsWith("|" + FakeWifiScale.MAC_HEX));
		} finally {
			// Closing in finally frees the fake scale's port even when an assertion fails.
			scale.close();
		}
	}

	@Test
	public void scaleRowGivesAPairedBluetoothScaleTheHomeWifiUntilItAppearsOnWifi() throws Exception {
		userWithABody();
		final EditMyWeightActivity edit = editScreen();
		// the system: Bluetooth on with the HS5 paired (and connected by the SDK), the phone on the home Wi-Fi
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// The paired device is marked as bonded, so the screen finds a scale it can reach over
		// Bluetooth.
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice paired = adapter.getRemoteDevice("00:11:22:33:44:55");
		shadowOf(paired).setName("HS5-BT");
		shadowOf(adapter).setBondedDevices(new HashSet<BluetoothDevice>(Arrays.asList(paired)));
		FakeHs5Transport hs5 = new FakeHs5Transport();
		// The SDK's controller is registered under the device's address with the fake transport,
		// which records what the scale is told.
		BluetoothController.devices.put(paired.getAddress(), new Hs5Control(hs5, paired.getAddress(), "HS5-BT"));
		WifiInfo home = ShadowWifiInfo.newInstance();
		shadowOf(home).setSSID("home");
		ScanResult network = new ScanResult();
		network.SSID = "home";
		network.capabilities = "[WEP][ESS]";
		// The phone is connected to "home", and its scan result marks that network as WEP; the
		// screen takes the security type from there.
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(home);
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(network));

		// No scale is on Wi-Fi yet, so the row starts the Bluetooth setup and asks for the Wi-Fi
		// password.
		edit.findViewById(R.id.edit_my_weight_electronic_scales).performClick();
		toast("开始连接体重秤！");
		assertTrue(edit.wifiDialog.isShowing());
		((EditText) edit.wifiDialog.findViewById(R.id.set_wifi_pwd_value_tv)).setText("secret");
		FakeWifiScale scale = new FakeWifiScale(); // once told, the scale joins the home Wi-Fi
		scale.start();
		// The fake scale only starts listening after it has been told the network, so the search
		// finds it only then.
		System.setProperty("hs.wifi.searchPort", String.valueOf(scale.port()));
		try {
			edit.wifiDialog.findViewById(R.id.set_wifi_positive_button).performClick();
			toast("体重秤设置成功！");
			assertEquals("home", hs5.ssid);
			assertEquals("secret", hs5.password);
			assertEquals(1, hs5.security); // WEP, as the scan result of the phone's network says
			// A successful setup flags the screens to refresh and records in preferences that a
			// scale is set.
			assertTrue(Common.needRefresh);
			assertTrue(AppPrefs.isScale(app));
		} finally {
			scale.close();
		}
	}

	@Test
	public void aScaleFoundOnWifiOffersScaleWeighingWhichSavesTheWeight() throws Exception {
		FakeWifiScale scale = new FakeWifiScale();
		scale.start();
		System.setProperty("hs.wifi.searchPort", String.valueOf(scale.port()));
		try {
			UserLoginVo vo = userWithABody();
			final WeightActivity weight = weightScreen();
			// Once the search finds the scale, the screen offers scale weighing in place of manual
			// entry.
			until(new Callable<Boolean>() {
				public Boolean call() {
					return weight.saveHistoryScaleBtn.getVisibility() == View.VISIBLE;
				}
			});
			assertEquals(View.GONE, weight.addHistoryBtn.getVisibility());
			weight.saveHistoryScaleBtn.performClick();
			Intent toScale = started(weight, ScaleWeightActivity.class);
			// The user's height is passed on in the "165.0" form.
			assertEquals("165.0", toScale.getStringExtra("height"));
			ScaleWeightActivity weigh = open(ScaleWeightActivity.class, toScale);
			shows(weigh, "HS5-WiFi|" + FakeWifiScale.MAC_HEX);
			weigh.findViewById(R.id.scale_weight_save_btn).performClick();
			// Saving with an empty weight field only brings a prompt to step on the scale; nothing
			// is saved.
			toast("请站上体重秤，输入称得的体重");
			((EditText) weigh.findViewById(R.id.scale_weight_edit)).setText("58.5");
			weigh.findViewById(R.id.scale_weight_save_btn).performClick();
			toast("体重已保存");
			// A successful save marks the data as synced and adds one record on the server.
			assertTrue(Common.isSynced);
			assertEquals(1, records(vo));
		} finally {
			scale.close();
		}
	}
}
