/*
 * Broadcast receiver that passes GATT actions to SearchBraceletResultFragment. A disconnect calls
 * connectBreak, discovered services call connectSuccess and then disCovered, and available data
 * hands the intent to handleRespData. The connected action and unknown actions do nothing.
 */
package com.h5.diet.activity.bracelet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GattEventReceiver extends BroadcastReceiver {
    private final SearchBraceletResultFragment resultFragment;

    GattEventReceiver(SearchBraceletResultFragment fragment) {
        resultFragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // The connected action is skipped, so the fragment is told of success only once services
        // are discovered.
        if (!"com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
            if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                resultFragment.connectBreak();
            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                // connectSuccess runs before disCovered.
                resultFragment.connectSuccess();
                resultFragment.disCovered();
            } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
                resultFragment.handleRespData(intent);
            }
        }
    }
}
