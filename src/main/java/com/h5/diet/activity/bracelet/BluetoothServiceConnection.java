/*
 * Connects SearchBraceletResultFragment to BluetoothLeService. On connect it takes the service
 * from the local binder, stores it in mBluetoothLeService and initializes it, logging when that
 * fails. On disconnect it sets the field back to null.
 */
package com.h5.diet.activity.bracelet;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.h5.diet.service.BluetoothLeService;

class BluetoothServiceConnection implements ServiceConnection {
    private final SearchBraceletResultFragment resultFragment;

    BluetoothServiceConnection(SearchBraceletResultFragment fragment) {
        resultFragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder service) {
        // The cast to LocalBinder works only for a binder returned by BluetoothLeService in the
        // same process.
        resultFragment.mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
        if (!resultFragment.mBluetoothLeService.initialize()) {
            Log.e(SearchBraceletResultFragment.TAG, "Unable to initialize Bluetooth");
            // Logs the result of a second initialize call.
            Log.e("-initialize-", new StringBuilder().append(resultFragment.mBluetoothLeService.initialize()).toString());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Callers such as TransmissionClickListener test this field for null before they use the
        // service.
        resultFragment.mBluetoothLeService = null;
    }
}
