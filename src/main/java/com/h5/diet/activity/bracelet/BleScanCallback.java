/*
 * BLE scan callback for SearchBraceletFragment that passes each result and its scan record to
 * DeviceAddRunnable through runOnUiThread, so the fragment's device lists only change on the UI
 * thread.
 */
package com.h5.diet.activity.bracelet;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class BleScanCallback implements BluetoothAdapter.LeScanCallback {
    final SearchBraceletFragment searchFragment;

    BleScanCallback(SearchBraceletFragment fragment) {
        searchFragment = fragment;
    }

    @Override
    public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
        // getActivity must be non-null here, so the fragment has to stay attached while the scan
        // runs.
        searchFragment.getActivity().runOnUiThread(new DeviceAddRunnable(this, device, scanRecord));
    }
    
}
