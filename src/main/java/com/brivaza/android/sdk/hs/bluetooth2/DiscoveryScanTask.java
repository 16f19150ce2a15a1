/*
 * A timer job that runs one classic Bluetooth discovery pass for the controller, but only when no
 * scan is running and discovery is neither blocked nor suspended.
 */
package com.brivaza.android.sdk.hs.bluetooth2;

import android.util.Log;

import java.util.TimerTask;

class DiscoveryScanTask extends TimerTask {
    final BluetoothController controller;

    DiscoveryScanTask(BluetoothController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (!this.controller.isScanning && !this.controller.discoveryBlocked && !this.controller.discoverySuspended) {
            if(this.controller.debugLog)Log.e(this.controller.tag,"开始扫描普通蓝牙设备");
            // This is set before discovery starts so that a later timer run sees the scan in
            // progress.
            this.controller.isScanning = true;
            this.controller.bluetoothAdapter.startDiscovery();
            try {
                // This blocks the timer thread for the scan window; an interrupt only ends the
                // wait early.
                Thread.sleep(this.controller.discoveryDuration);
            } catch (InterruptedException e) {
            }
            this.controller.bluetoothAdapter.cancelDiscovery();
            if(this.controller.debugLog)Log.e(this.controller.tag,"结束扫描蓝牙蓝牙设备");
            this.controller.onDiscoveryFinished();
        }
    }
}
