/*
 * Runs a bound Android service that scans for, connects to and exchanges data with BLE devices
 * through a BleManager, reporting to the shared BluetoothSession and an LpcbtCallback.
 * LPCBT43Binder.initService must run first, since scanning, connecting and sending all use the
 * bluetoothManager it creates. Scan results whose names contain "Pulse" or "Body" start one
 * guarded connection, and a connected "Body" device gets a BodyScaleHandler stored under its
 * colon-free MAC. Notifications go to that handler or to the receiver last given to send, and
 * characteristic reads fill the IDPS until the serial number completes it.
 */
package com.brivaza.android.sdk.hs.bluetooth.manager;

import android.app.Activity;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.brivaza.ble.BleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class LPCBT43Service extends Service implements com.brivaza.ble.callback.BleCallback, LpcbtService {
	static String logTag = "LPCBT43Service";

	boolean debug = false;

	IDPS idps;

	BleManager bluetoothManager;
	/**
	 * Set when a "Body" device connects and read by onCharacteristicRead for the info UUIDs; null
	 * until then.
	 */
	com.brivaza.android.sdk.hs.bluetooth.handler.DeviceHandler deviceHandler;
	/**
	 * Receiver from the latest send call; gets notifications from devices that have no entry in
	 * deviceHandlers.
	 */
	private com.brivaza.android.sdk.hs.bluetooth.ReceiveListener fallbackHandler;

	Activity activity;
	BluetoothDevice connectedDevice;
	private LPCBT43Binder binder = new LPCBT43Binder(this);
	List scannedDevices = new ArrayList();

	long connectTimeout = 5000;
	com.brivaza.android.sdk.hs.bluetooth.BluetoothSession session = com.brivaza.android.sdk.hs.bluetooth.BluetoothSession
			.getInstance();
	/**
	 * Guards auto-connect: once true, further scan results are ignored until startScan clears it;
	 * stopScan also sets it.
	 */
	boolean connecting = false;
	Handler handler = new ConnectHandler(this);

	private Timer scanTimer;
	private TimerTask scanTask;
	private String connectedMac = "";
	/**
	 * Handlers keyed by the device's MAC address with the colons removed, the same form connect
	 * and disconnect build.
	 */
	java.util.Map deviceHandlers = new java.util.concurrent.ConcurrentHashMap();

	/**
	 * Renders each byte as two uppercase hex digits, zero-padded, e.g. bytes 0x0A, 0xFF give
	 * "0AFF"; used only in debug logs.
	 */
	private String bytesToHex(byte[] bytes) {
		String result = "";
		for (int i = 0; i < bytes.length; i++) {
			String hexString = Integer.toHexString(bytes[i] & 0xFF);
			if (hexString.length() == 1) {
				hexString = '0' + hexString;
			}
			result += hexString.toUpperCase();
		}
		return result;
	}

	/**
	 * Synchronized together with the connecting check so that, of several scan results arriving at
	 * once, only the first stops scanning and is posted as message 12 to ConnectHandler.
	 */
	private synchronized void connectDevice(BluetoothDevice device) {
		if (!this.connecting) {
			this.connecting = true;
			setScanning(false);
			this.connectedDevice = device;
			this.handler.sendEmptyMessage(12);
		}
	}

	@Override
	public void closeGatt() {
		this.bluetoothManager.closeGatt();
	}

	@Override
	public void disconnect(BluetoothDevice device) {

		if (this.debug) {
			Log.e(logTag, "断开连接");
		}

		this.bluetoothManager.disconnect(device.getAddress().replace(":",
				""));
	}

	@Override
	public void onServicesDiscovered(BluetoothDevice device, int serviceStatue) {
		if (this.debug) {
			Log.d(logTag, "onServicesDiscovered device: "
					+ device.getAddress() + "---status: "
					+ serviceStatue);
		}

		// A status of 0 disconnects the device; any other status asks for discovery again through
		// rediscoverServices.
		if (serviceStatue == 0) {
			this.bluetoothManager.disconnect(device.getAddress().replace(
					":", ""));
		} else {
			rediscoverServices();
		}

	}

	@Override
	public void onConnectionStateChange(BluetoothDevice device, int status,
			int newState) {
		if (this.debug) {
			Log.i(logTag, "onConnectionStateChange :"
					+ device.getAddress() + " --- newState:"
					+ newState);
		}

		// 2 and 0 match BluetoothProfile.STATE_CONNECTED and STATE_DISCONNECTED.
		if (newState == 2) {
			this.connectedDevice = device;
			// Only devices whose name contains "Body" get a handler, registered with the manager
			// and kept under the colon-free MAC for onCharacteristicChanged.
			if (device.getName().contains("Body")) {
				deviceHandler = new com.brivaza.android.sdk.hs.bluetooth.handler.BodyScaleHandler(callback, this, device);
				this.bluetoothManager.addHandler(deviceHandler);
				deviceHandlers.put(device.getAddress().replace(":", ""), deviceHandler);
			}
		}

		// On disconnect the handler entry is dropped, the session listener is told state 0 and
		// session.isConnecting is cleared.
		if (newState == 0) {
			String mac = device.getAddress().replace(":", "");
			deviceHandlers.remove(mac);
			this.session.stateListener.onStateChanged(device, 0);
			this.session.isConnecting = false;
		}

	}

	@Override
	public void onLeScan(BluetoothDevice device, int txPwrLevel,
			byte[] scanRecord) {
		String bleName = device.getName();
		// Names are tested in the order "Pulse", "Body", "Activity"; the first two connect while
		// no connection is under way, the third only logs, and null names are ignored.
		if (bleName != null && bleName.contains("Pulse"))
		{
			if (!this.connecting) {
				if (this.debug) {
					Log.i(logTag, "扫描到了低功耗设备 - po3 - mac:"
							+ device.getAddress());
				}
				connectDevice(device);
			}
		} else if (bleName != null && bleName.contains("Body"))
		{
			if (!this.connecting) {
				if (this.debug) {
					Log.i(logTag, "扫描到了低功耗设备 - hs4 - mac:"
							+ device.getAddress());
				}
				connectDevice(device);
			}
		} else if (bleName != null && bleName.contains("Activity"))
		{
			if (!this.connecting) {
				if (this.debug) {
					Log.i(logTag, "扫描到了低功耗设备 - am3 - mac:"
							+ device.getAddress());
				}
			}
		}
	}

	@Override
	public void connect(BluetoothDevice device, boolean useDevice) {
		// Scanning stops before any connection attempt, even when none is then made.
		setScanning(false);
		if (this.debug) {
			Log.d(logTag, "开始连接低功耗设备并停止扫描 myDevice:" + device.getAddress());
		}

		// With useDevice the given device is used; otherwise the first entry of scannedDevices,
		// and an empty list or a null first entry only clears session.isConnecting.
		if (useDevice) {
			if (device != null) {
				connectedMac = device.getAddress().replace(":", "");
				this.bluetoothManager.connect(device.getAddress());
			} else {
				this.session.isConnecting = false;
			}
		} else if (scannedDevices.size() <= 0 || scannedDevices.get(0) == null) {
			this.session.isConnecting = false;
		} else {
			BluetoothDevice firstDevice = (BluetoothDevice) this.scannedDevices
					.get(0);

			connectedMac = firstDevice.getAddress().replace(":", "");
			this.bluetoothManager.connect(firstDevice.getAddress());
		}
	}

	@Override
	public void onCharacteristicChanged(BluetoothDevice device, byte[] data) {
		if (this.debug) {
			Log.i(logTag, "收到指令: " + bytesToHex(data));
		}
		// Lookup uses the same colon-free MAC as onConnectionStateChange; with no handler the data
		// goes to fallbackHandler, which is null until send has run once.
		com.brivaza.android.sdk.hs.bluetooth.handler.DeviceHandler handlerForDevice = (com.brivaza.android.sdk.hs.bluetooth.handler.DeviceHandler) deviceHandlers
				.get(device.getAddress().replace(":", ""));
		if (handlerForDevice == null) {
			this.fallbackHandler.onReceive(data);
			return;
		}
		handlerForDevice.getReceiver().onReceive(data);
	}

	@Override
	public void send(BluetoothDevice device, byte[] data,
			com.brivaza.android.sdk.hs.bluetooth.ReceiveListener receiver) {
		if (this.debug) {
			Log.i(logTag, "发送数据: " + bytesToHex(data) + " - mac:"
					+ device.getAddress());
		}
		// Each send replaces the fallback receiver, so unrouted notifications reach whoever sent
		// last.
		this.fallbackHandler = receiver;
		this.bluetoothManager.write(device, data);
	}

	public void setIdps(IDPS idps) {
		this.idps = idps;
	}

	@Override
	public void setScanning(boolean isScanning) {
		if (isScanning) {
			if (this.debug) {
				Log.d(logTag, "开始扫描");
			}
			this.bluetoothManager.startScan();
		} else {
			if (this.debug) {
				Log.d(logTag, "停止扫描");
			}
			this.bluetoothManager.stopScan();
		}

	}

	@Override
	public void onDescriptorRead(byte[] data, UUID uuid, int status) {
		if (this.debug) {
			Log.i(logTag, "onDescriptorRead");
		}
	}

	@Override
	public void onCharacteristicRead(byte[] data, UUID uuid, int status,
			boolean blRead) {
		if (this.debug) {
			Log.i(logTag, "onCharacteristicRead");
		}
		// A failed read disconnects and clears session.isConnecting, but the UUID checks below
		// still run.
		if (!blRead) {
			if (this.debug) {
				Log.e(logTag, "onCharacteristicRead");
			}
			this.bluetoothManager.disconnect(connectedDevice.getAddress().replace(":",
					""));
			this.session.isConnecting = false;
		}

		String uuidStr;

		// Each read UUID is compared with the handler's device-info UUIDs and the matching value
		// is copied from the manager into idps; deviceHandler must be set, so this needs a
		// connected "Body" device.
		uuidStr = deviceHandler.getProtocolUuid();
		if (uuid.equals(UUID.fromString(uuidStr))) {
			if (this.debug) {
				Log.i(logTag, "protocol:" + this.bluetoothManager.getProtocol());
			}
			this.idps.setProtocol(this.bluetoothManager.getProtocol());
		}

		uuidStr = deviceHandler.getAccessoryNameUuid();
		if (uuid.equals(UUID.fromString(uuidStr))) {
			String accessoryName = this.bluetoothManager.getAccessoryName();

			if (this.debug) {
				Log.i(logTag, "acceName:" + accessoryName);
			}
			this.idps.setAccessoryName(this.bluetoothManager.getAccessoryName());
		}

		uuidStr = deviceHandler.getFirmwareUuid();
		if (uuid.equals(UUID.fromString(uuidStr))) {
			if (this.debug) {
				Log.i(logTag, "acceFirm:" + this.bluetoothManager.getFirmwareVersion());
			}
			this.idps.setFirmwareVersion(this.bluetoothManager.getFirmwareVersion());
		}

		uuidStr = deviceHandler.getHardwareUuid();
		if (uuid.equals(UUID.fromString(uuidStr))) {
			if (this.debug) {
				Log.i(logTag, "acceHard:" + this.bluetoothManager.getHardwareVersion());
			}
			this.idps.setHardwareVersion(this.bluetoothManager.getHardwareVersion());
		}

		uuidStr = deviceHandler.getManufacturerUuid();
		if (uuid.equals(UUID.fromString(uuidStr))) {
			String manufacturer = this.bluetoothManager.getManufacturer();

			if (this.debug) {
				Log.i(logTag, "acceManu:" + manufacturer);
			}
			this.idps.setManufacturer(this.bluetoothManager.getManufacturer());
		}

		uuidStr = deviceHandler.getModelUuid();
		if (uuid.equals(UUID.fromString(uuidStr))) {
			String model = this.bluetoothManager.getModelNumber();

			if (this.debug) {
				Log.i(logTag, "acceMode:" + model);
			}
			this.idps.setModelNumber(this.bluetoothManager.getModelNumber());
		}

		// The serial number is treated as the last item: reading it reports the whole IDPS through
		// callback.onInfoComplete, whatever else has arrived.
		uuidStr = deviceHandler.getSerialUuid();
		if (uuid.equals(UUID.fromString(uuidStr))) {
			if (this.debug) {
				Log.i(logTag, "acceSeri:" + this.bluetoothManager.getSerialNumber());
			}
			this.idps.setSerialNumber(this.bluetoothManager.getSerialNumber());
			this.callback.onInfoComplete(this.idps);
		}

	}

	@Override
	public void startScan() {
		if (this.debug) {
			Log.d(logTag, "scanLpcbtDevice() 开始进行低功耗蓝牙设备的扫描");
		}
		// Clears the connecting guard and earlier results, then starts ScanStartTask after 200 ms
		// on a new Timer.
		this.connecting = false;
		this.scannedDevices.clear();
		scanTimer = new Timer();
		scanTask = new ScanStartTask(this);
		scanTimer.schedule(scanTask, 200);
	}

	@Override
	public void stopScan() {
		if (this.debug) {
			Log.e(logTag, "停止低功耗蓝牙扫面");
		}

		// Setting connecting stops onLeScan from auto-connecting; the cancels need startScan to
		// have run, since scanTask and scanTimer are created there.
		this.connecting = true;
		setScanning(false);

		scanTask.cancel();
		scanTimer.cancel();
	}

	@Override
	public IDPS getIdps() {
		return this.idps;
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void rediscoverServices() {
		// If discovery throws, the connected device is disconnected instead.
		try {
			this.bluetoothManager.discoverServices();
		} catch (Exception e) {
			this.bluetoothManager.disconnect(connectedDevice.getAddress().replace(":",
					""));
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		if (this.debug) {
			Log.d(logTag, "绑定服务");
		}
		return this.binder;
	}

	@Override
	public void onCreate() {
		if (this.debug) {
			Log.d(logTag, "创建服务");
		}
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		if (this.debug) {
			Log.d(logTag, "销毁服务");
		}
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		if (this.debug) {
			Log.d(logTag, "解除服务");
		}
		return super.onUnbind(intent);
	}

	/**
	 * Built during construction, so the BodyScaleHandler created in onConnectionStateChange
	 * receives this ServiceCallback.
	 */
	LpcbtCallback callback = new ServiceCallback(this);

}
