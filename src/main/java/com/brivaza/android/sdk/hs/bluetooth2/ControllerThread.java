/*
 * A thread whose run calls the controller's doBackgroundWork, so that work runs off the caller's
 * thread.
 */
package com.brivaza.android.sdk.hs.bluetooth2;

/**
 * 控制器线程
 */
class ControllerThread extends Thread {
    final BluetoothController controller;

    ControllerThread(BluetoothController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.doBackgroundWork();
    }
}
