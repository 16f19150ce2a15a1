/*
 * Checks the byte rules the bracelet and scale code rely on: 5A frames whose checksum is the low
 * byte of the payload sum, battery answers that are broadcast only when header, length and sum
 * agree, Wi-Fi scale answers dropped when broken, and the HS5 Wi-Fi setup handshake. The device
 * maps are static, so tearDown empties them after each test to keep devices from leaking into the
 * next one.
 */
package com.h5.diet.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.brivaza.android.sdk.hs.bluetooth2.BluetoothController;
import com.brivaza.android.sdk.hs.bluetooth2.Hs5Control;
import com.brivaza.android.sdk.hs.device.WifiScanner;
import com.brivaza.android.sdk.hs.state.BooleanListener;
import com.h5.diet.activity.bracelet.protocol.QuerySleep;
import com.h5.diet.activity.bracelet.protocol.QueryWalk;
import com.h5.diet.activity.bracelet.protocol.SettingRemindModel;
import com.h5.diet.activity.bracelet.protocol.SleepModel;
import com.h5.diet.activity.bracelet.protocol.SynTime;
import com.h5.diet.activity.bracelet.protocol.SynUserProfilesModel;
import com.h5.diet.stub.device.FakeHs5Transport;
import com.h5.diet.stub.device.FakeWifiScale;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device protocol rules the bracelet jobs rest on: the 5A frames, the answers' parsing, the scale's packets. */
@RunWith(RobolectricTestRunner.class)
public class BraceletProtocolTest {

	@After
	public void tearDown() {
		BluetoothController.devices.clear();
		WifiScanner.devices.clear();
	}

	/**
	 * Narrows each int to its low eight bits, so values such as 0xFF or 200 can be listed without
	 * casts; 258 would become 2.
	 */
	private static byte[] bytes(int... v) {
		byte[] b = new byte[v.length];
		for (int i = 0; i < v.length; i++) b[i] = (byte) v[i];
		return b;
	}

	// 5A cmd len payload cs, cs = low byte of the payload's sum
	@Test
	public void framesCarryThePayloadAndItsSum() {
		SleepModel sleep = new SleepModel();
		sleep.setStartHour(22);
		sleep.setStartMinues(30);
		sleep.setEndHour(7);
		// Payload 22, 30, 7, 0 sums to 59, and the length byte 4 counts payload bytes only, not
		// the header or the checksum.
		assertArrayEquals(bytes(0x5A, 0x14, 4, 22, 30, 7, 0, 59), sleep.write());
		SettingRemindModel remind = new SettingRemindModel();
		remind.setRemindKind(1);
		remind.setStatus(2);
		assertArrayEquals(bytes(0x5A, 0x15, 5, 1, 2, 0, 0, 1, 4), remind.write());
		SynUserProfilesModel profile = new SynUserProfilesModel();
		profile.setHeigh(180);
		profile.setWeigh(70);
		profile.setAge(30);
		profile.setSex(1);
		// The sum here is 569, whose low byte is 57, so the checksum wraps past 255.
		assertArrayEquals(bytes(0x5A, 0x16, 8, 180, 70, 30, 1, 0xC7, 0, 0x57, 2, (180 + 70 + 30 + 1 + 0xC7 + 0x57 + 2) & 0xFF), profile.write());
		// record reads: walk 04 02 n 00 01, sleep 04 02 00 n 10; past 255 the index is FF
		assertArrayEquals(bytes(0x5A, 0x82, 4, 2, 5, 0, 1, 8), QueryWalk.read(5));
		// Index 300 is sent as FF, and payload 2, 255, 0, 1 sums to 258, whose low byte is 2.
		assertArrayEquals(bytes(0x5A, 0x82, 4, 2, 0xFF, 0, 1, 2), QueryWalk.read(300));
		assertArrayEquals(bytes(0x5A, 0x83, 4, 2, 0, 5, 0x10, 0x17), QuerySleep.read(5));
		// 256 already exceeds 255 and is also sent as FF; 2 + 0 + 255 + 16 = 273, whose low byte
		// is 0x11.
		assertArrayEquals(bytes(0x5A, 0x83, 4, 2, 0, 0xFF, 0x10, 0x11), QuerySleep.read(256));
		// time: yy-2000 MM dd HH mm ss w
		byte[] time = SynTime.write();
		Calendar now = Calendar.getInstance();
		assertEquals(now.get(Calendar.YEAR) - 2000, time[3]);
		// Calendar months start at 0, so the frame's month byte is MONTH + 1.
		assertEquals(now.get(Calendar.MONTH) + 1, time[4]);
		int sum = 0;
		// Summing signed bytes and then narrowing gives the same low byte as an unsigned sum.
		for (int i = 3; i < 10; i++) sum += time[i];
		assertEquals((byte) sum, time[10]);
	}

	// an answer is taken only whole: 5A, length matching, payload sum matching
	@Test
	public void answersAreTakenOnlyWhole() {
		final List<String> battery = new ArrayList<String>();
		Context context = RuntimeEnvironment.getApplication();
		// The service reports battery level by broadcast, so the test listens for that action and
		// records each reported value.
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				battery.add(intent.getStringExtra("battery"));
			}
		}, new IntentFilter("braselet_show_battery"));
		BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
		// Four frames are passed in turn, and only the last is whole, with payload 200 and sum
		// 200.
		service.handleFrame(bytes(0x5A, 0x87, 1, 80, 81)); // wrong sum
		service.handleFrame(bytes(0x5A, 0x87, 2, 80, 80)); // wrong length
		service.handleFrame(bytes(0xA5, 0x87, 1, 80, 80)); // not a 5A frame
		service.handleFrame(bytes(0x5A, 0x87, 1, 200, 200));
		// Runs the queued main-thread work so any broadcasts reach the receiver before they are
		// counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, battery.size());
		// 200 is a negative byte, yet the reported text is 200, so the service reads the payload
		// unsigned.
		assertEquals("200", battery.get(0));
	}

	// the Wi-Fi scale's IDPS answer: A0 84 ..., byte 134 = sum of bytes 2..133; anything else is dropped
	@Test
	public void wifiScannerDropsBrokenAnswers() {
		WifiScanner scanner = WifiScanner.getInstance();
		byte[] idps = FakeWifiScale.idps(new byte[] {127, 0, 0, 1});
		// Bumping byte 134 breaks the sum of bytes 2 to 133 while leaving the header and length
		// intact.
		idps[134]++;
		scanner.onData(idps);
		scanner.onData(new byte[] {(byte) 0xA0, 0x01});
		assertFalse(WifiScanner.devices.containsKey(FakeWifiScale.MAC_HEX));
	}

	// HS5 over classic Bluetooth: B0 len 00 seq params cs, the scale's answer is acknowledged (B0 03 A0 idx+1 A9 cs)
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
		// The transport answers inside write, so the result is already known when setWifi returns.
		assertTrue(hs5.setWifi("home", 4, "secret"));
		assertEquals("home", transport.ssid);
		assertEquals(4, transport.security);
		assertEquals("secret", transport.password);
		// The last packet written is the app's acknowledgement of the scale's answer, marked by A0
		// at index 2.
		byte[] ack = transport.written.get(transport.written.size() - 1);
		assertEquals((byte) 0xA0, ack[2]);
		// With an empty SSID the transport answers status 1, which setWifi returns as false and
		// also passes to the listener as a second result.
		assertFalse(hs5.setWifi("", 0, ""));
		assertEquals(2, results.size());
		assertTrue(results.get(0).booleanValue());
		assertFalse(results.get(1).booleanValue());
	}
}
