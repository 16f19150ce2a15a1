package com.brivaza.android.sdk.hs.bluetooth2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.brivaza.android.sdk.hs.bluetooth.manager.BluetoothService;
import com.brivaza.android.sdk.hs.bluetooth.manager.BluetoothServiceBinder;
import com.brivaza.android.sdk.hs.listener.StringDispatcher;
import com.brivaza.android.sdk.hs.listener.StringListener;

import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 普通蓝牙 HS5 秤的控制：定时扫描，扫描后连上已配对的 HS5，连上的秤（地址 -> Hs5Control）放在 devices
 */
public class BluetoothController {
    private static final BluetoothController instance = new BluetoothController();

    public static Map devices = new ConcurrentHashMap();
    public StringDispatcher notifier = new StringDispatcher();

    String tag = "BluetoothController";
    boolean debugLog = false;
    BluetoothAdapter bluetoothAdapter;
    BluetoothService service;
    BluetoothServiceBinder binder;
    StringListener listener = new ServiceListener(this);
    volatile boolean isScanning = false;
    volatile boolean discoveryBlocked = false;
    volatile boolean discoverySuspended = false;
    long discoveryDuration = 12000L;
    long discoveryInterval = 30000L;

    private Context context;
    private ServiceConnection connection;
    private boolean boundBefore = false;
    private Timer discoveryTimer;

    BluetoothController() {
    }

    public static BluetoothController getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (this.bluetoothAdapter == null) {
            return;
        }
        this.discoverySuspended = false;
        if (this.connection == null) {
            this.connection = this.boundBefore ? (ServiceConnection) new RebindServiceConnection(this) : new BoundServiceConnection(this);
            this.context.bindService(new Intent(this.context, BluetoothService.class), this.connection, Context.BIND_AUTO_CREATE);
            this.boundBefore = true;
        }
        if (this.discoveryTimer == null) {
            this.discoveryTimer = new Timer();
            this.discoveryTimer.schedule(new DiscoveryScanTask(this), 1000L, this.discoveryInterval);
        }
    }

    void initService(BluetoothService service) {
        if (this.debugLog) Log.i(this.tag, "服务已连接");
    }

    void onDiscoveryFinished() {
        this.isScanning = false;
        new ControllerThread(this).start();
    }

    // 连接已配对、名字含 HS5 的设备（阻塞，在 ControllerThread 里做）
    void doBackgroundWork() {
        BluetoothService current = this.service;
        if (current == null || this.discoverySuspended) {
            return;
        }
        this.discoveryBlocked = true;
        try {
            Iterator iterator = this.bluetoothAdapter.getBondedDevices().iterator();
            while (iterator.hasNext()) {
                BluetoothDevice device = (BluetoothDevice) iterator.next();
                if (device.getName() != null && device.getName().contains("HS5") && !devices.containsKey(device.getAddress())) {
                    current.connect(device);
                }
            }
        } finally {
            this.discoveryBlocked = false;
        }
    }

    public void stop() {
        this.discoverySuspended = true;
        if (this.discoveryTimer != null) {
            this.discoveryTimer.cancel();
            this.discoveryTimer = null;
        }
        if (this.connection != null) {
            try {
                this.context.unbindService(this.connection);
            } catch (IllegalArgumentException e) {
            }
            this.connection = null;
            this.service = null;
            this.binder = null;
        }
    }
}
