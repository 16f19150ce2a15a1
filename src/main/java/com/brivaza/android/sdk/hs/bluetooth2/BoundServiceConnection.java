/*
 * Receives the bound Bluetooth service and wires it into the shared controller: the binder
 * supplies the service, the controller initialises it, then the binder is stored, given the
 * controller's listener and started.
 */
package com.brivaza.android.sdk.hs.bluetooth2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.brivaza.android.sdk.hs.bluetooth.manager.BluetoothServiceBinder;

class BoundServiceConnection implements ServiceConnection {
    final BluetoothController controller;

    BoundServiceConnection(BluetoothController controller) {
        this.controller = controller;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.controller.service = ((BluetoothServiceBinder) iBinder).getService();
        this.controller.initService(this.controller.service);
        this.controller.binder = (BluetoothServiceBinder) iBinder;
        this.controller.binder.setListener(this.controller.listener);
        this.controller.binder.start();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Only the service reference is cleared; the stored binder is left as it was.
        this.controller.service = null;
    }
}
