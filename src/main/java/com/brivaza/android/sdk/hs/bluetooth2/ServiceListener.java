package com.brivaza.android.sdk.hs.bluetooth2;

import com.brivaza.android.sdk.hs.bluetooth.manager.BluetoothService;
import com.brivaza.android.sdk.hs.listener.StringListener;

// 服务连上/断开一台秤：登记到 BluetoothController.devices 并通知 notifier
class ServiceListener implements StringListener {
    final BluetoothController controller;

    ServiceListener(BluetoothController controller) {
        this.controller = controller;
    }

    @Override
    public void onConnected(String address) {
        BluetoothService service = this.controller.service;
        if (service == null || service.getTransport(address) == null) {
            return;
        }
        String name = this.controller.bluetoothAdapter.getRemoteDevice(address).getName();
        BluetoothController.devices.put(address, new Hs5Control(service.getTransport(address), address, name));
        this.controller.notifier.notifyConnected(address);
    }

    @Override
    public void onDisconnected(String address) {
        if (BluetoothController.devices.remove(address) != null) {
            this.controller.notifier.notifyDisconnected(address);
        }
    }
}
