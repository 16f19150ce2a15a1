/*
 * Runs on the UI thread for each BLE scan result and adds matching devices to
 * SearchBraceletFragment's two lists. A device qualifies only when its name starts with "Biepang"
 * and its scan record parses to a non-empty manufacturer value. It is wrapped in a BlueDeviceInfo
 * holding its address, name and manufacturer. A device whose address is already listed is skipped,
 * so repeated advertisements add no duplicate entries.
 */
package com.h5.diet.activity.bracelet;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.h5.diet.model.info.BlueDeviceInfo;
import com.h5.diet.util.LogUtil;

class DeviceAddRunnable implements Runnable {
    final BleScanCallback leScanCallback;
    private final BluetoothDevice device;
    private final byte[] scanRecord;

    DeviceAddRunnable(BleScanCallback callback, BluetoothDevice device, byte[] scanRecord) {
        leScanCallback = callback;
        this.device = device;
        this.scanRecord = scanRecord;
    }

    @Override
    public void run() {
        if (device != null) {
            if (device.getName() != null) {
                if (device.getName().startsWith("Biepang")) {
                    // parseData is applied to the same scanRecord here and below, and each call
                    // parses the bytes again.
                    if (!TextUtils.isEmpty(SearchBraceletFragment.parseData(scanRecord).manufacturer)) {
                        LogUtil.debug("-------DevicesName-------" + device.getName());
                        LogUtil.debug("-------getAddress--------" + device.getAddress());
                        LogUtil.debug("-------验证码--------------"
                                + SearchBraceletFragment.parseData(scanRecord).manufacturer);
                        BlueDeviceInfo info = new BlueDeviceInfo();
                        info.setDevicesAddress(device.getAddress());
                        info.setDevicesName(device.getName());
                        info.setManufacturer(SearchBraceletFragment.parseData(scanRecord).manufacturer);
                        // skip devices that are already listed
                        for (int i = 0; i < leScanCallback.searchFragment.list.size(); i++) {
                            // Duplicates are matched by address only, so a renamed device with the
                            // same address is still skipped.
                            if (leScanCallback.searchFragment.list.get(i).getDevicesAddress()
                                    .equals(device.getAddress())) {
                                return;
                            }
                        }
                        // list and devices are appended together, so index i in one matches index
                        // i in the other.
                        leScanCallback.searchFragment.list.add(info);
                        leScanCallback.searchFragment.devices.add(device);
                    }
                }
            }
        }
    }
}
