/*
 * Runs the bracelet's Bluetooth LE link: connect opens a GATT client whose events arrive in
 * GattCallback, the command methods write frames to the fff1 characteristic, and each notified
 * value comes back through handleFrame. handleFrame rebroadcasts the raw bytes, validates the 5A
 * frame, then turns results into broadcasts or drives the record sync. The sync runs as a chain: a
 * 0x84 reply clears the three lists and starts the body query, each 0x81/0x82/0x83 reply asks for
 * the next record or the next kind, and the end of the sleep records emits one upload event.
 * initialize must succeed before connect, and close releases the GATT client.
 */
package com.h5.diet.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.h5.diet.activity.bracelet.BLE;
import com.h5.diet.activity.bracelet.protocol.SettingRemindModel;
import com.h5.diet.activity.bracelet.protocol.SleepModel;
import com.h5.diet.activity.bracelet.protocol.SynUserProfilesModel;
import com.h5.diet.util.ReceiverManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 手环低功耗蓝牙服务（BluetoothLeGatt 示例的形式）：连接 GATT，写指令，
 * 把手环在 fff4 上的应答（5A cmd len payload cs）转成应用的广播和事件
 */
public class BluetoothLeService extends Service {
	private final static String TAG = BluetoothLeService.class.getSimpleName();

	public final static String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
	public final static String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
	public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
	public final static String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";
	public final static String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";

	/**
	 * Commands are written to this characteristic; write searches every discovered service for it.
	 */
	static final UUID UUID_WRITE = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");

	private BluetoothManager mBluetoothManager;
	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * Address of the last new connection; GattCallback compares it with the bound bracelet's
	 * address to decide on reconnecting and querying data.
	 */
	String mBluetoothDeviceAddress;
	/**
	 * Null before connect and after close; every GATT helper returns early while it is null.
	 */
	BluetoothGatt mBluetoothGatt;
	/**
	 * True from fatTest until a fat result frame arrives or the link drops; GattCallback reads and
	 * clears it.
	 */
	boolean measuring;
	/**
	 * Created in initialize; sendEvent and the upload step skip sending while it is null.
	 */
	private ReceiverManager mEventManager;

	// 同步手环记录：当前读取的种类(0x81 体质 / 0x82 计步 / 0x83 睡眠)、条数、序号
	private int recordTotal;
	/**
	 * recordIndex is 1-based and runs up to recordTotal; both are reused for each of the three
	 * record kinds in turn.
	 */
	private int recordIndex;
	/**
	 * Each list holds JSON object strings built by addRecord; all three are cleared only when a
	 * 0x84 reply starts a new sync.
	 */
	private ArrayList<String> bodyRecords = new ArrayList<String>();
	private ArrayList<String> walkRecords = new ArrayList<String>();
	private ArrayList<String> sleepRecords = new ArrayList<String>();

	/**
	 * One callback instance serves every GATT client this service opens.
	 */
	private final GattCallback mGattCallback = new GattCallback(this);

	public class LocalBinder extends Binder {
		public BluetoothLeService getService() {
			return BluetoothLeService.this;
		}
	}

	private final IBinder mBinder = new LocalBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Closing on unbind releases the GATT client when the last component unbinds.
		close();
		return super.onUnbind(intent);
	}

	/**
	 * Must return true before connect works, since connect and the write helpers check
	 * mBluetoothAdapter; it also creates the event manager.
	 */
	public boolean initialize() {
		if (mBluetoothManager == null) {
			mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
			if (mBluetoothManager == null) {
				Log.e(TAG, "Unable to initialize BluetoothManager.");
				return false;
			}
		}
		mBluetoothAdapter = mBluetoothManager.getAdapter();
		if (mBluetoothAdapter == null) {
			Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
			return false;
		}
		mEventManager = new ReceiverManager(getApplicationContext());
		return true;
	}

	public boolean connect(final String address) {
		if (mBluetoothAdapter == null || address == null) {
			Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
			return false;
		}
		// Same address with an existing client: reconnect it instead of opening a second one.
		if (address.equals(mBluetoothDeviceAddress) && mBluetoothGatt != null) {
			return mBluetoothGatt.connect();
		}
		final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
		if (device == null) {
			Log.w(TAG, "Device not found.  Unable to connect.");
			return false;
		}
		// The old client is closed first so only one GATT connection stays open.
		if (mBluetoothGatt != null) {
			mBluetoothGatt.close();
		}
		// autoConnect false asks for a direct connection; the outcome arrives later in
		// GattCallback, so true here means only that the request was made.
		mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
		mBluetoothDeviceAddress = address;
		return true;
	}

	public void disconnect() {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.disconnect();
	}

	public void close() {
		if (mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.close();
		mBluetoothGatt = null;
	}

	/**
	 * Null before connect; otherwise only services that discovery has found are listed.
	 */
	public List<BluetoothGattService> getSupportedGattServices() {
		if (mBluetoothGatt == null)
			return null;
		return mBluetoothGatt.getServices();
	}

	public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
	}

	public void writeCharacteristic(BluetoothGattCharacteristic characteristic) {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.writeCharacteristic(characteristic);
	}

	// 指令写到 fff1
	private void write(byte[] frame) {
		// No client yet: the command is dropped without notice.
		List<BluetoothGattService> services = getSupportedGattServices();
		if (services == null) {
			return;
		}
		for (BluetoothGattService service : services) {
			BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID_WRITE);
			if (characteristic != null) {
				// Notification is enabled on the same characteristic before every write, and only
				// the first service that has fff1 gets the frame.
				setCharacteristicNotification(characteristic, true);
				characteristic.setValue(frame);
				writeCharacteristic(characteristic);
				return;
			}
		}
	}

	public void setSetting(byte[] frame) {
		write(frame);
	}

	public void readBattery(byte[] frame) {
		write(frame);
	}

	public void fatTest(byte[] frame) {
		// Set before writing so a disconnect during the measurement can be reported by
		// GattCallback.
		measuring = true;
		write(frame);
	}

	public void setSleepWarn(SleepModel model) {
		write(model.write());
	}

	public void setBlueWarn(SettingRemindModel model) {
		write(model.write());
	}

	public void setBraceletNotification(SettingRemindModel model) {
		write(model.write());
	}

	public void setUserInfoData(SynUserProfilesModel model) {
		write(model.write());
	}

	void broadcastUpdate(final String action) {
		sendBroadcast(new Intent(action));
	}

	/**
	 * Goes through the in-app ReceiverManager, not a system broadcast; dropped if initialize has
	 * not run.
	 */
	void sendEvent(String action) {
		if (mEventManager != null) {
			mEventManager.sendEvent(action, null);
		}
	}

	/**
	 * 手环应答：5A cmd len payload[len] cs，cs = payload 累加和低 8 位
	 */
	void handleFrame(byte[] data) {
		// Every notification, valid or not, is first rebroadcast raw under ACTION_DATA_AVAILABLE.
		Intent available = new Intent(ACTION_DATA_AVAILABLE);
		available.putExtra(EXTRA_DATA, data);
		sendBroadcast(available);
		if (data == null || data.length < 4 || data[0] != (byte) 0x5a) {
			return;
		}
		int len = data[2] & 0xFF;
		// Total length must be header, command, length byte and checksum plus len payload bytes;
		// for 5A 87 01 50 50, len is 1 and the length is 5.
		if (data.length != len + 4) {
			return;
		}
		// Bytes are summed as signed values, but the low 8 bits equal those of the unsigned sum;
		// in the example the sum 0x50 matches the last byte.
		int sum = 0;
		for (int i = 3; i < data.length - 1; i++) {
			sum += data[i];
		}
		if ((sum & 0xFF) != (data[data.length - 1] & 0xFF)) {
			Log.w(TAG, "checksum error");
			return;
		}
		byte[] payload = new byte[len];
		System.arraycopy(data, 3, payload, 0, len);
		// From here only the payload is used; the example's command 0x87 broadcasts battery "80".
		int cmd = data[1] & 0xFF;
		switch (cmd) {
		case 0x18:
			if (len > 1 && payload[0] == 0x20) {
				// 体脂测量结果，全 FF 为失败
				measuring = false;
				Intent fat = new Intent("fatbroadcastUpdate");
				// The bytes after the first payload byte go out as upper-case hex, so payload 20
				// 1A 05 gives "1A05".
				fat.putExtra("fat", hex(payload, 1, len - 1));
				sendBroadcast(fat);
			}
			break;
		case 0x87:
			Intent battery = new Intent("braselet_show_battery");
			battery.putExtra("battery", String.valueOf(payload[0] & 0xFF));
			sendBroadcast(battery);
			break;
		case 0x84:
			// 手环时间已读到：校时并开始读体质记录
			bodyRecords.clear();
			walkRecords.clear();
			sleepRecords.clear();
			BLE.QueryTiZhi(getSupportedGattServices());
			break;
		case 0x81:
		case 0x82:
		case 0x83:
			// Payload 01 n announces n records and starts at index 1; payload 02 carries one
			// record and advances the index. Shorter or other payloads are ignored, which stops
			// the chain.
			if (len >= 2 && payload[0] == 0x01) {
				recordTotal = payload[1] & 0xFF;
				recordIndex = 1;
				nextRecord(cmd);
			} else if (len >= 6 && payload[0] == 0x02) {
				addRecord(cmd, payload);
				recordIndex++;
				nextRecord(cmd);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Chooses the next request after each reply. With recordTotal 2, indexes 1 and 2 are read,
	 * then index 3 exceeds the total and the next kind is queried; a total of 0 goes straight to
	 * the next kind.
	 */
	private void nextRecord(int cmd) {
		List<BluetoothGattService> services = getSupportedGattServices();
		if (recordIndex <= recordTotal) {
			if (cmd == 0x81) {
				BLE.readBodyRecord(recordIndex, services);
			} else if (cmd == 0x82) {
				BLE.readWalkRecord(recordIndex, services);
			} else {
				BLE.readSleepRecord(recordIndex, services);
			}
		} else if (cmd == 0x81) {
			BLE.QueryWalk(services);
		} else if (cmd == 0x82) {
			BLE.QuerySleep(services);
		} else {
			// After the last sleep record each entry is a key plus the list's toString, such as
			// "walk":[{...}, {...}], which forms a JSON array because each element is already a
			// JSON object string.
			ArrayList<String> braceletData = new ArrayList<String>();
			braceletData.add("\"walk\":" + walkRecords.toString());
			braceletData.add("\"sleep\":" + sleepRecords.toString());
			braceletData.add("\"body\":" + bodyRecords.toString());
			Intent upload = new Intent();
			upload.putStringArrayListExtra("braceletData", braceletData);
			if (mEventManager != null) {
				mEventManager.sendEvent("braselet_upload_data", upload);
			}
		}
	}

	// 记录：02 yy MM dd v1 v2（体质 v1=体脂% v2=水分%；计步、睡眠 v1v2=步数/分钟数）
	private void addRecord(int cmd, byte[] p) {
		// The year byte gets the prefix 20; year, month and day are each padded to two digits.
		String date = String.format("20%02d-%02d-%02d", p[1] & 0xFF, p[2] & 0xFF, p[3] & 0xFF);
		if (cmd == 0x81) {
			bodyRecords.add("{\"date\":\"" + date + "\",\"fat\":" + (p[4] & 0xFF) + ",\"water\":" + (p[5] & 0xFF) + "}");
		} else if (cmd == 0x82) {
			// Steps and minutes are big-endian 16-bit values: bytes 01 F4 give 256 + 244 = 500.
			walkRecords.add("{\"date\":\"" + date + "\",\"steps\":" + ((p[4] & 0xFF) << 8 | (p[5] & 0xFF)) + "}");
		} else {
			sleepRecords.add("{\"date\":\"" + date + "\",\"minutes\":" + ((p[4] & 0xFF) << 8 | (p[5] & 0xFF)) + "}");
		}
	}

	/**
	 * Two upper-case hex digits per byte, zero-padded: bytes 0A FF give "0AFF", and len 0 gives an
	 * empty string.
	 */
	static String hex(byte[] data, int start, int len) {
		StringBuilder sb = new StringBuilder();
		for (int i = start; i < start + len; i++) {
			String h = Integer.toHexString(data[i] & 0xFF);
			if (h.length() == 1) {
				sb.append('0');
			}
			sb.append(h.toUpperCase());
		}
		return sb.toString();
	}
}
