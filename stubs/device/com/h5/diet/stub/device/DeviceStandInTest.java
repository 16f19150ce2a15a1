// Tests of the app's device protocol code (BluetoothLeService's 5A frames, the SDK's Wi-Fi search and HS5 packets)
// against the device stand-ins beside this file. Runs once stubs/device is a test source root.
package com.h5.diet.stub.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.brivaza.android.sdk.hs.bluetooth2.BluetoothController;
import com.brivaza.android.sdk.hs.bluetooth2.Hs5Control;
import com.brivaza.android.sdk.hs.device.DeviceInfo;
import com.brivaza.android.sdk.hs.device.WifiScanner;
import com.brivaza.android.sdk.hs.listener.StringListener;
import com.brivaza.android.sdk.hs.state.BooleanListener;
import com.h5.diet.activity.bracelet.BLE;
import com.h5.diet.activity.bracelet.protocol.ReadBattery;
import com.h5.diet.activity.bracelet.protocol.SleepModel;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.service.BluetoothLeService;
import com.h5.diet.util.ReceiverManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceStandInTest {

	final List<Intent> broadcasts = new ArrayList<Intent>();
	final List<Intent> events = new ArrayList<Intent>();

	private BluetoothLeService connectedService(FakeBracelet bracelet) {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		IntentFilter filter = new IntentFilter();
		for (String a : new String[] {BluetoothLeService.ACTION_GATT_CONNECTED, BluetoothLeService.ACTION_GATT_DISCONNECTED,
				BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED, BluetoothLeService.ACTION_DATA_AVAILABLE,
				"braselet_show_battery", "fatbroadcastUpdate"}) {
			filter.addAction(a);
		}
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				broadcasts.add(intent);
			}
		}, filter);
		ReceiverManager bus = new ReceiverManager(context);
		ReceiverManager.ReceiverCallback keep = new ReceiverManager.ReceiverCallback() {
			@Override
			public void onReceive2(Intent intent) {
				events.add(intent);
			}
		};
		bus.registerListener("braselet_upload_data", keep);
		bus.registerListener("braselet_auto_connect", keep);
		bus.registerListener("fat_braselet_auto_connect", keep);

		BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
		assertTrue(service.initialize());
		EnjoyApplication.bluetoothService = service;
		assertTrue(service.connect(FakeBracelet.ADDRESS));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(has(BluetoothLeService.ACTION_GATT_CONNECTED));
		assertTrue(has(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED));
		return service;
	}

	private boolean has(String action) {
		for (Intent i : broadcasts) {
			if (action.equals(i.getAction())) {
				return true;
			}
		}
		return false;
	}

	private Intent last(String action) {
		Intent found = null;
		for (Intent i : broadcasts) {
			if (action.equals(i.getAction())) {
				found = i;
			}
		}
		return found;
	}

	@After
	public void tearDown() {
		EnjoyApplication.bluetoothService = null;
		BluetoothController.devices.clear();
		WifiScanner.getInstance().stop();
		WifiScanner.devices.clear();
	}

	@Test
	public void pairingThenRecordsAreReadAndOffered() {
		FakeBracelet bracelet = new FakeBracelet();
		BluetoothLeService service = connectedService(bracelet);

		BLE.startMatching(service.getSupportedGattServices());
		shadowOf(Looper.getMainLooper()).idle();
		byte[] pairing = last(BluetoothLeService.ACTION_DATA_AVAILABLE).getByteArrayExtra(BluetoothLeService.EXTRA_DATA);
		assertEquals("5A18021001" + "11", hex(pairing));

		BLE.startQueryTime(service.getSupportedGattServices());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, events.size());
		ArrayList<String> data = events.get(0).getStringArrayListExtra("braceletData");
		assertEquals("\"walk\":[{\"date\":\"2026-12-09\",\"steps\":8000}, {\"date\":\"2026-12-10\",\"steps\":3000}]", data.get(0));
		assertEquals("\"sleep\":[{\"date\":\"2026-12-10\",\"minutes\":435}]", data.get(1));
		assertEquals("\"body\":[{\"date\":\"2026-12-10\",\"fat\":23,\"water\":54}]", data.get(2));
		// the bracelet's clock was set
		assertNotNull(bracelet.settings.get(0x11));
	}

	@Test
	public void batteryFatAndSettings() {
		FakeBracelet bracelet = new FakeBracelet();
		BluetoothLeService service = connectedService(bracelet);

		service.readBattery(ReadBattery.readButtery());
		service.fatTest(ReadBattery.startFatmeasure());
		SleepModel sleep = new SleepModel();
		sleep.setStartHour(22);
		sleep.setEndHour(7);
		service.setSleepWarn(sleep);
		service.setSetting(ReadBattery.lockScreen(10));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("80", last("braselet_show_battery").getStringExtra("battery"));
		assertEquals("1637260305DC", last("fatbroadcastUpdate").getStringExtra("fat"));
		assertEquals(22, bracelet.settings.get(0x14)[3]);
		assertEquals("5A17010A0A", hex(bracelet.settings.get(0x17)));

		// a failed measurement reads all FF
		bracelet.fatResult = new byte[] {-1, -1, -1, -1, -1, -1};
		service.fatTest(ReadBattery.startFatmeasure());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(last("fatbroadcastUpdate").getStringExtra("fat").contains("FFFFFFFFFFFF"));
	}

	@Test
	public void disconnectWhileMeasuringIsReported() {
		FakeBracelet bracelet = new FakeBracelet();
		BluetoothLeService service = connectedService(bracelet);
		// the measurement never ends before the link drops
		bracelet.fatResult = new byte[0];
		service.fatTest(new byte[] {0x5a, 0x18, 0x02, 0x20, 0x11, 0x31});
		bracelet.disconnect();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(has(BluetoothLeService.ACTION_GATT_DISCONNECTED));
		List<String> names = new ArrayList<String>();
		for (Intent i : events) {
			names.add(i.getAction());
		}
		assertTrue(names.contains("braselet_auto_connect"));
		assertTrue(names.contains("fat_braselet_auto_connect"));
	}

	@Test
	public void wifiScaleAnswersTheSearchOnLocalhost() throws Exception {
		FakeWifiScale scale = new FakeWifiScale();
		scale.start();
		System.setProperty("hs.wifi.broadcast", "127.0.0.1");
		System.setProperty("hs.wifi.searchPort", String.valueOf(scale.port()));
		System.setProperty("hs.wifi.listenPort", "0");
		final List<String> connected = new ArrayList<String>();
		try {
			WifiScanner scanner = WifiScanner.getInstance();
			scanner.init(RuntimeEnvironment.getApplication());
			scanner.notifier.addListener(new StringListener() {
				@Override
				public void onConnected(String value) {
					connected.add(value);
				}

				@Override
				public void onDisconnected(String value) {
				}
			});
			long end = System.currentTimeMillis() + 8000;
			while (!WifiScanner.devices.containsKey(FakeWifiScale.MAC_HEX) && System.currentTimeMillis() < end) {
				Thread.sleep(50);
			}
			DeviceInfo device = (DeviceInfo) WifiScanner.devices.get(FakeWifiScale.MAC_HEX);
			assertNotNull(device);
			assertEquals("127.0.0.1", device.getIpAddress());
			assertTrue(device.getDeviceName().startsWith("4853352D57694669"));
			assertEquals(1, connected.size());
			scanner.stop();
			scanner.stop();
			assertTrue(WifiScanner.socket == null);
		} finally {
			scale.close();
			System.clearProperty("hs.wifi.broadcast");
			System.clearProperty("hs.wifi.searchPort");
			System.clearProperty("hs.wifi.listenPort");
		}
	}

	@Test
	public void wifiScannerDropsBadPackets() {
		WifiScanner scanner = WifiScanner.getInstance();
		byte[] idps = FakeWifiScale.idps(new byte[] {127, 0, 0, 1});
		idps[134]++;
		scanner.onData(idps);
		scanner.onData(new byte[] {(byte) 0xA0, 0x01});
		assertFalse(WifiScanner.devices.containsKey(FakeWifiScale.MAC_HEX));
	}

	@Test
	public void hs5TakesTheHomeWifi() {
		FakeHs5Transport transport = new FakeHs5Transport();
		Hs5Control hs5 = new Hs5Control(transport, "00:11:22:33:44:55", "HS5");
		BluetoothController.devices.put(hs5.address, hs5);
		final List<Boolean> results = new ArrayList<Boolean>();
		hs5.wifiResult.addListener(new BooleanListener() {
			@Override
			public void onBooleanSet(boolean value) {
				results.add(Boolean.valueOf(value));
			}
		});
		assertTrue(hs5.setWifi("home", 4, "secret"));
		assertEquals("home", transport.ssid);
		assertEquals(4, transport.security);
		assertEquals("secret", transport.password);
		// the answer was acknowledged: B0 03 A0 idx+1 A9 cs
		byte[] ack = transport.written.get(transport.written.size() - 1);
		assertEquals((byte) 0xA0, ack[2]);
		assertFalse(hs5.setWifi("", 0, ""));
		assertEquals(2, results.size());
		assertTrue(results.get(0).booleanValue());
		assertFalse(results.get(1).booleanValue());
	}

	static String hex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02X", x & 0xFF));
		}
		return sb.toString();
	}
}
