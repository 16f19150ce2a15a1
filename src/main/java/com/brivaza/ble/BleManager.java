package com.brivaza.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.brivaza.android.sdk.hs.bluetooth.handler.DeviceHandler;
import com.brivaza.ble.callback.BleCallback;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 低功耗蓝牙连接：扫描、连接（以不带冒号的 MAC 为键）、写指令、读设备信息特征值，结果交给 BleCallback
 */
public class BleManager {
	public final BleCallbacks callbacks = new BleCallbacks();
	BleCallback callback;

	private final Context context;
	private final BluetoothAdapter adapter;
	private final BleScanCallback scanCallback = new BleScanCallback(this);
	private final BleGattCallback gattCallback = new BleGattCallback(this);
	private final Map gatts = new ConcurrentHashMap();
	private final Map handlers = new ConcurrentHashMap();
	private final Map readQueues = new ConcurrentHashMap();
	final Map values = new ConcurrentHashMap();
	private BluetoothGatt lastGatt;
	private DeviceHandler lastHandler;

	public BleManager(Context context) {
		this.context = context;
		this.adapter = BluetoothAdapter.getDefaultAdapter();
	}

	private static String mac(String address) {
		return address.replace(":", "");
	}

	DeviceHandler handlerOf(BluetoothDevice device) {
		return (DeviceHandler) this.handlers.get(mac(device.getAddress()));
	}

	void forget(BluetoothGatt gatt) {
		String key = mac(gatt.getDevice().getAddress());
		this.gatts.remove(key);
		this.handlers.remove(key);
		this.readQueues.remove(key);
		gatt.close();
	}

	public void startScan() {
		this.adapter.startLeScan(this.scanCallback);
	}

	public void stopScan() {
		this.adapter.stopLeScan(this.scanCallback);
	}

	public void connect(String address) {
		BluetoothDevice device = this.adapter.getRemoteDevice(address);
		BluetoothGatt gatt = device.connectGatt(this.context, false, this.gattCallback);
		this.gatts.put(mac(address), gatt);
		this.lastGatt = gatt;
	}

	public void disconnect(String mac) {
		BluetoothGatt gatt = (BluetoothGatt) this.gatts.get(mac);
		if (gatt != null) {
			gatt.disconnect();
		}
	}

	public void closeGatt() {
		Iterator iterator = this.gatts.values().iterator();
		while (iterator.hasNext()) {
			((BluetoothGatt) iterator.next()).close();
		}
		this.gatts.clear();
		this.handlers.clear();
		this.readQueues.clear();
	}

	// the handler names the device's service and characteristics; services are discovered once it is known
	public void addHandler(DeviceHandler handler) {
		String key = mac(handler.getDevice().getAddress());
		this.handlers.put(key, handler);
		this.lastHandler = handler;
		BluetoothGatt gatt = (BluetoothGatt) this.gatts.get(key);
		if (gatt != null) {
			this.lastGatt = gatt;
			gatt.discoverServices();
		}
	}

	public void discoverServices() {
		this.lastGatt.discoverServices();
	}

	public void write(BluetoothDevice device, byte[] data) {
		String key = mac(device.getAddress());
		BluetoothGatt gatt = (BluetoothGatt) this.gatts.get(key);
		DeviceHandler handler = (DeviceHandler) this.handlers.get(key);
		if (gatt == null || handler == null) {
			return;
		}
		BluetoothGattService service = gatt.getService(handler.getServiceUuid());
		if (service == null) {
			return;
		}
		BluetoothGattCharacteristic characteristic = service.getCharacteristic(handler.getWriteUuid());
		characteristic.setValue(data);
		gatt.writeCharacteristic(characteristic);
	}

	void startInfoReads(BluetoothGatt gatt, DeviceHandler handler) {
		LinkedList queue = new LinkedList();
		queue.add(handler.getProtocolUuid());
		queue.add(handler.getAccessoryNameUuid());
		queue.add(handler.getFirmwareUuid());
		queue.add(handler.getHardwareUuid());
		queue.add(handler.getManufacturerUuid());
		queue.add(handler.getModelUuid());
		queue.add(handler.getSerialUuid());
		this.readQueues.put(mac(gatt.getDevice().getAddress()), queue);
		nextInfoRead(gatt);
	}

	void nextInfoRead(BluetoothGatt gatt) {
		LinkedList queue = (LinkedList) this.readQueues.get(mac(gatt.getDevice().getAddress()));
		while (queue != null && !queue.isEmpty()) {
			BluetoothGattCharacteristic characteristic = find(gatt, UUID.fromString((String) queue.removeFirst()));
			if (characteristic != null && gatt.readCharacteristic(characteristic)) {
				return;
			}
		}
	}

	private BluetoothGattCharacteristic find(BluetoothGatt gatt, UUID uuid) {
		Iterator iterator = gatt.getServices().iterator();
		while (iterator.hasNext()) {
			BluetoothGattCharacteristic characteristic = ((BluetoothGattService) iterator.next()).getCharacteristic(uuid);
			if (characteristic != null) {
				return characteristic;
			}
		}
		return null;
	}

	private String text(String uuid) {
		byte[] value = this.lastHandler == null ? null : (byte[]) this.values.get(UUID.fromString(uuid));
		return value == null ? "" : new String(value).trim();
	}

	public String getProtocol() {
		return text(this.lastHandler.getProtocolUuid());
	}

	public String getAccessoryName() {
		return text(this.lastHandler.getAccessoryNameUuid());
	}

	public String getFirmwareVersion() {
		return text(this.lastHandler.getFirmwareUuid());
	}

	public String getHardwareVersion() {
		return text(this.lastHandler.getHardwareUuid());
	}

	public String getManufacturer() {
		return text(this.lastHandler.getManufacturerUuid());
	}

	public String getModelNumber() {
		return text(this.lastHandler.getModelUuid());
	}

	public String getSerialNumber() {
		return text(this.lastHandler.getSerialUuid());
	}
}
