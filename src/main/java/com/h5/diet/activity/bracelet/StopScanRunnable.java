/*
 * Task that ends the BLE scan and then shows the devices collected so far.
 */
package com.h5.diet.activity.bracelet;

class StopScanRunnable implements Runnable {
    private final SearchBraceletFragment searchFragment;

    StopScanRunnable(SearchBraceletFragment fragment) {
        searchFragment = fragment;
    }

    @Override
    public void run() {
        // stopLeScan must be given the same callback object that started the scan.
        searchFragment.mBluetoothAdapter.stopLeScan(searchFragment.mLeScanCallback);
        searchFragment.showDevices();
    }
}
