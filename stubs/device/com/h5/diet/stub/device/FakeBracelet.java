// Stand-in for the Biepang BLE bracelet (a device, not rebuilt). It sits behind Robolectric's BluetoothGatt shadow,
// the lowest point the app reaches: it advertises as "Biepang01" with the pairing code in its manufacturer data,
// offers the vendor service with fff1 (command write), fff4 (notify, answers) and fff5 (pairing / time), and answers
// every 5A frame the app writes with a 5A frame on fff4 (pairing, time, step/sleep/body counts and records, battery,
// fat measurement, setting acks), from its own small state.
package com.h5.diet.stub.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

public class FakeBracelet extends BluetoothGattCallback implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {
	public static final String ADDRESS = "C4:BE:84:12:34:56";
	public static final String NAME = "Biepang01";
	/** pairing code the bracelet shows; sent in the advert as bytes 34 12 */
	public static final String CODE = "3412";

	static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
	static final UUID FFF1 = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
	static final UUID FFF4 = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
	static final UUID FFF5 = UUID.fromString("0000fff5-0000-1000-8000-00805f9b34fb");

	// state
	public int battery = 80;
	public boolean acceptPairing = true;
	/** result of a fat measurement: fat %, water %, muscle %, bone, bmr hi, bmr lo (all FF = failed) */
	public byte[] fatResult = {22, 55, 38, 3, 0x05, (byte) 0xDC};
	/** records: {yy, MM, dd, v1, v2} */
	public final List<int[]> walk = new ArrayList<int[]>();
	public final List<int[]> sleep = new ArrayList<int[]>();
	public final List<int[]> body = new ArrayList<int[]>();
	/** last setting frame per command (0x11 time, 0x14 sleep, 0x15 reminder, 0x16 profile, 0x17 lock, 0x20 shutdown) */
	public final Map<Integer, byte[]> settings = new LinkedHashMap<Integer, byte[]>();
	public final List<byte[]> received = new ArrayList<byte[]>();

	private final BluetoothDevice device;
	private BluetoothGatt gatt;
	private BluetoothGattCallback app;
	private BluetoothGattCharacteristic fff4;

	public FakeBracelet() {
		device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
		shadowOf(device).setName(NAME);
		shadowOf(device).setGattConnectionInterceptor(this);
		walk.add(new int[] {26, 12, 9, 0x1F, 0x40});
		walk.add(new int[] {26, 12, 10, 0x0B, (byte) 0xB8 & 0xFF});
		sleep.add(new int[] {26, 12, 10, 0x01, (byte) 0xB3 & 0xFF});
		body.add(new int[] {26, 12, 10, 23, 54});
	}

	public BluetoothDevice device() {
		return device;
	}

	/** advert: name, then manufacturer data 34 12 */
	public static byte[] advert() {
		byte[] name = NAME.getBytes();
		byte[] ad = new byte[2 + name.length + 4];
		ad[0] = (byte) (name.length + 1);
		ad[1] = 0x09;
		System.arraycopy(name, 0, ad, 2, name.length);
		int i = 2 + name.length;
		ad[i] = 3;
		ad[i + 1] = (byte) 0xFF;
		ad[i + 2] = 0x34;
		ad[i + 3] = 0x12;
		return ad;
	}

	/** answers the app's running LE scan once */
	public void advertise() {
		ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
		adapter.getSingleLeScanCallback().onLeScan(device, -60, advert());
	}

	@Override
	public void onNewGattConnection(BluetoothGatt newGatt) {
		gatt = newGatt;
		ShadowBluetoothGatt shadow = shadowOf(gatt);
		BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		int props = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY;
		int perms = BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ;
		BluetoothGattCharacteristic fff1 = new BluetoothGattCharacteristic(FFF1, props, perms);
		fff4 = new BluetoothGattCharacteristic(FFF4, props, perms);
		BluetoothGattCharacteristic fff5 = new BluetoothGattCharacteristic(FFF5, props, perms);
		service.addCharacteristic(fff1);
		service.addCharacteristic(fff4);
		service.addCharacteristic(fff5);
		shadow.addDiscoverableService(service);
		shadow.allowCharacteristicNotification(fff1);
		shadow.allowCharacteristicNotification(fff4);
		shadow.allowCharacteristicNotification(fff5);
		app = shadow.getGattCallback();
		shadow.setGattCallback(this);
		// the link comes up a moment later
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
			}
		});
	}

	public void disconnect() {
		shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
		app.onConnectionStateChange(g, status, newState);
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt g, int status) {
		app.onServicesDiscovered(g, status);
	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
		app.onCharacteristicWrite(g, characteristic, status);
		byte[] reply = answer(characteristic.getValue());
		if (reply != null) {
			fff4.setValue(reply);
			app.onCharacteristicChanged(g, fff4);
		}
	}

	static byte[] frame(int cmd, int... payload) {
		byte[] f = new byte[payload.length + 4];
		f[0] = 0x5a;
		f[1] = (byte) cmd;
		f[2] = (byte) payload.length;
		int sum = 0;
		for (int i = 0; i < payload.length; i++) {
			f[3 + i] = (byte) payload[i];
			sum += (byte) payload[i];
		}
		f[f.length - 1] = (byte) sum;
		return f;
	}

	/** decodes one 5A frame from the app and builds the answer (null: none) */
	byte[] answer(byte[] in) {
		if (in == null || in.length < 5 || in[0] != 0x5a) {
			return null;
		}
		received.add(in.clone());
		int cmd = in[1] & 0xFF;
		int len = in[2] & 0xFF;
		switch (cmd) {
		case 0x18:
			if (in[3] == 0x10) {
				return frame(0x18, 0x10, acceptPairing ? 1 : 0);
			}
			int[] fat = new int[fatResult.length + 1];
			fat[0] = 0x20;
			for (int i = 0; i < fatResult.length; i++) {
				fat[i + 1] = fatResult[i];
			}
			return frame(0x18, fat);
		case 0x87:
			return frame(0x87, battery);
		case 0x84: {
			Calendar c = Calendar.getInstance();
			return frame(0x84, c.get(Calendar.YEAR) - 2000, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
					c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND), 0);
		}
		case 0x81:
		case 0x82:
		case 0x83: {
			List<int[]> records = cmd == 0x81 ? body : cmd == 0x82 ? walk : sleep;
			if (len == 1 && in[3] == 0x01) {
				return frame(cmd, 0x01, records.size());
			}
			if (len == 1 && in[3] == 0x03) {
				records.clear();
				return frame(cmd, 0x03, 0x00);
			}
			if (len == 4 && in[3] == 0x02) {
				int n = cmd == 0x83 ? in[5] & 0xFF : in[4] & 0xFF;
				if (n < 1 || n > records.size()) {
					return null;
				}
				int[] r = records.get(n - 1);
				return frame(cmd, 0x02, r[0], r[1], r[2], r[3], r[4]);
			}
			return null;
		}
		default:
			// settings: keep the frame, acknowledge
			settings.put(Integer.valueOf(cmd), in.clone());
			return frame(cmd, 0x00);
		}
	}
}
